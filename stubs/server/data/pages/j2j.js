// The page side of the app's J2J calls: what the native side calls (J2J.saveNativeAccessToken, ...)
// and J2J.call(name, param, callback), which sends {"param": param} to the native handler name.
var J2J = {
    token: null,
    ready: function (fn) {
        if (window.WebViewJavascriptBridge) {
            fn();
        } else {
            document.addEventListener('WebViewJavascriptBridgeReady', fn, false);
        }
    },
    call: function (name, param, callback) {
        WebViewJavascriptBridge.callHandler(name, JSON.stringify({param: param == null ? '' : param}), callback);
    },
    saveNativeAccessToken: function (token) {
        J2J.token = token;
    },
    onRefreshCookieSuccessed: function () {
        location.reload();
    },
    onCustomGoBackSuccessed: function () {
        history.back();
    },
    onQrcodeScanSuccessed: function (text) {
        alert(text);
    }
};
