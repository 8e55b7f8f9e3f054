/*
 * Builds ready-made custom action bars for Android screens: each static method takes an existing
 * ActionBar, hides its built-in home, title and logo, and inflates one layout resource as the
 * bar's custom view. It then looks up views in that layout by id, sets the title text, and
 * attaches the caller's click listeners. Each method returns the same ActionBar it was given.
 * Nothing is stored between calls; the only shared state is the ActionBar itself, so the most
 * recent call decides what the bar shows.
 */
package com.neusoft.si.j2jlib.base.actionbar;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.si.j2jlib.R;

/**
 * Stateless helper with only static methods, so callers invoke it directly with their activity's
 * ActionBar. A null ActionBar throws NullPointerException on the first setter.
 */
public class SiActionBar {


    /**
     * 主页TabActivity的定制ActionBar,一个ImageView
     * @param actionbar
     * @param title
     * @param listenerMe
     * @return
     */
    public static ActionBar getHomeAndMeActionBar(ActionBar actionbar,
                                                  String title,
                                                  View.OnClickListener listenerMe) {

        // Turning on the custom view and turning off home, title and logo leaves the inflated
        // layout as the bar's only content. Every builder below repeats these four calls before
        // inflating its layout.
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);
        // setCustomView(int) inflates the layout and replaces any custom view set earlier, so
        // listeners from a previous call go away with the old view. It must run before every
        // getCustomView lookup below, or the lookups would search the old view or none.
        actionbar.setCustomView(R.layout.actionbar_home);

        // The cast and later calls assume the layout defines textViewTitle as a TextView; a
        // missing id makes findViewById return null and setText throw.
        TextView tv = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
        tv.setText(title);
        ImageView ivMe = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewMe);
        ivMe.setOnClickListener(listenerMe);


        // Returning the argument lets callers chain or assign the result; it is the same instance,
        // not a copy.
        return actionbar;
    }

    /**
     * 仅仅显示标题的ActionBar
     * @param actionbar
     * @param title
     * @return
     */
    public static ActionBar getTitleActionBar(ActionBar actionbar,
                                              String title) {

        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);
        // ActionBar.setElevation exists only from API 21, so the guard avoids calling it on older
        // devices. Zero elevation removes the bar's shadow. Builders without this step leave
        // whatever elevation an earlier call set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionbar.setElevation(0);
        }
        actionbar.setCustomView(R.layout.actionbar_title);
        TextView tv = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
        tv.setText(title);
        return actionbar;
    }

    /**
     * 自定义背景的ActionBar
     *
     * @param actionbar
     * @param title
     * @param leftImageResId
     * @param rightImageResId
     * @param listenerLeft
     * @param listenerRight
     * @return
     */
    public static ActionBar getTitleAndCustomBackgroundActionBar(
			ActionBar actionbar,
			String title,
			Bitmap leftImageResId,
			Bitmap rightImageResId,
			View.OnClickListener listenerLeft,
			View.OnClickListener listenerRight,
			int visibillty1,
			int visibillty2) {

		// Same display setup as the other builders, but the layout shows two images whose bitmaps
		// and visibilities come from the caller.
		actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionbar.setElevation(0);
        }
        actionbar.setCustomView(R.layout.actionbar_title_and_custom_background);
        TextView tv = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
        tv.setText(title);

        // Despite the parameter name, a Bitmap is passed, not a resource id. setImageBitmap with
        // null leaves the ImageView without an image.
        ImageView ivLeft = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewLeft);
        ivLeft.setImageBitmap(leftImageResId);

        // visibillty1 is passed straight to View.setVisibility, so it should be View.VISIBLE,
        // INVISIBLE or GONE. For example, passing View.GONE hides the left image and removes its
        // space, and the listener set next cannot be triggered.
        actionbar.getCustomView()
				.findViewById(R.id.imageViewLeft)
				.setVisibility(visibillty1);

        actionbar.getCustomView()
				.findViewById(R.id.imageViewLeft)
				.setOnClickListener(listenerLeft);


        // The right image follows the same steps as the left, with visibillty2 controlling it.
        // Each findViewById call with the same id returns the same view as ivRight.
        ImageView ivRight = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewRight);
        ivRight.setImageBitmap(rightImageResId);
        actionbar.getCustomView().findViewById(R.id.imageViewRight).setOnClickListener(listenerRight);
        actionbar.getCustomView().findViewById(R.id.imageViewRight).setVisibility(visibillty2);
        return actionbar;
    }


    /**
     * 返回定制ActionBar,一个ImageView
     *
     * @param actionbar
     * @param listenerReturn
     * @param title
     * @return
     */
    public static ActionBar getTitleAndBackActionBar(ActionBar actionbar,
                                                     View.OnClickListener listenerReturn,
                                                     String title) {
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionbar.setElevation(0);
        }
        // Only imageViewBack receives a listener, and it is listenerReturn. A null listener leaves
        // the image without a click handler.
        actionbar.setCustomView(R.layout.actionbar_title_and_back);
        ImageView iv = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewBack);
        iv.setOnClickListener(listenerReturn);
        TextView tv = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
        tv.setText(title);


        return actionbar;
    }


    /**
     * 返回定制ActionBar,一个ImageView
     *
     * @param actionbar
     * @param title
     * @return
     */
    public static ActionBar getTitleAndMessageActionBar(ActionBar actionbar,
                                                        String title) {
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionbar.setElevation(0);
        }
        // Only the title is filled in. Any other views in actionbar_title_and_message get no
        // listener or content from this method.
        actionbar.setCustomView(R.layout.actionbar_title_and_message);
        TextView tv = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
        tv.setText(title);


        return actionbar;
    }


    /**
     * 定制ActionBar,2个ImageView，一个是list，一个是Home
     *
     * @param actionbar
     * @param listenerList
     * @param listenerHome
     * @param title
     * @return
     */
    public static ActionBar getHomeAndListActionBar(ActionBar actionbar,
                                                    View.OnClickListener listenerList,
                                                    View.OnClickListener listenerHome,
                                                    String title) {

        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);


        // No elevation change here, so the bar keeps its theme's or a prior call's elevation.
        actionbar.setCustomView(R.layout.actionbar_title_and_list);
        TextView tv = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
        tv.setText(title);
        ImageView ivLeft = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewList);
        ivLeft.setOnClickListener(listenerList);
        // listenerHome is attached to the view with id imageViewBack in actionbar_title_and_list;
        // listenerList goes to imageViewList above.
        ImageView ivRight = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewBack);
        ivRight.setOnClickListener(listenerHome);

        return actionbar;
    }


    /**
     * 搜索和主页的ActionBar,左边是搜索，右边是HOME键图标
     *
     * @param actionbar
     * @param listenerSearch
     * @param listenerHome
     * @return
     */
    public static ActionBar getSearchAndHomeActionBar(ActionBar actionbar,
                                                      View.OnClickListener listenerSearch,
                                                      View.OnClickListener listenerHome,
                                                      String title) {
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);

        actionbar.setCustomView(R.layout.actionbar_search_and_home);
        TextView tv = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
        tv.setText(title);

        // Search listener on the left image, home listener on the right, as laid out in
        // actionbar_search_and_home.
        ImageView ivLeft = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewSearch);
        ivLeft.setOnClickListener(listenerSearch);
        ImageView ivRight = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewHome);
        ivRight.setOnClickListener(listenerHome);


        return actionbar;
    }



    /**
     * 定制ActionBar,2个ImageView，一个TextView和Button
     *
     * @param actionbar
     * @param listenerList
     * @param listenerSearch
     * @param listenerHome
     * @param title
     * @return
     */
    public static ActionBar getHomeAndSearchActionBar(ActionBar actionbar,
                                                      View.OnClickListener listenerList,
                                                      View.OnClickListener listenerSearch,
													  View.OnClickListener listenerHome,
													  String title) {

        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);


        // This method has three listeners. listenerList goes to the view with id imageViewSearch,
        // listenerHome to imageViewBack, and listenerSearch to the button btnFireSearch.
        actionbar.setCustomView(R.layout.actionbar_title_and_search);
        TextView tv = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
        tv.setText(title);
        ImageView ivLeft = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewSearch);
        ivLeft.setOnClickListener(listenerList);
        ImageView ivRight = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewBack);
        ivRight.setOnClickListener(listenerHome);
        // The cast requires btnFireSearch to be a Button (or subclass) in
        // actionbar_title_and_search; otherwise ClassCastException.
        Button button = (Button) actionbar.getCustomView().findViewById(R.id.btnFireSearch);
        button.setOnClickListener(listenerSearch);

        return actionbar;
    }

	/**
	 * Sets a title and a second text in textViewAction with no click listener, so that text is
	 * display-only unless the caller attaches one through getCustomView().
	 */
	public static ActionBar getTitleAndLeftTextActionBar(ActionBar actionbar,
														 String title,String leftText) {

		actionbar.setDisplayShowCustomEnabled(true);
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayUseLogoEnabled(false);


		actionbar.setCustomView(R.layout.actionbar_title_and_left_text);
		TextView tv = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
		tv.setText(title);
		// Same id as in getHomeAndTextActionBar but a different layout, so each method finds its
		// own textViewAction.
		TextView tv2 = (TextView) actionbar.getCustomView().findViewById(R.id.textViewAction);
		tv2.setText(leftText);
		
		return actionbar;
	}

	/**
	 * 标题和右侧可点击文字的ActionBar
	 * @param actionbar
	 * @param listenerText
	 * @param title
	 * @param titleText
	 * @return
	 */
	public static ActionBar getHomeAndTextActionBar(ActionBar actionbar,
													View.OnClickListener listenerText,
													String title,
													String titleText) {

		actionbar.setDisplayShowCustomEnabled(true);
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayUseLogoEnabled(false);


		actionbar.setCustomView(R.layout.actionbar_home_and_text);
		TextView tv = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
		tv.setText(title);
		// Unlike the left-text variant, this text view also receives listenerText, making the text
		// itself the tap target.
		TextView tv2 = (TextView) actionbar.getCustomView().findViewById(R.id.textViewAction);
		tv2.setText(titleText);
		tv2.setOnClickListener(listenerText);

		return actionbar;
	}



	/**
	 * WebView ActionbBar
	 * @param actionbar
	 * @param listenerReturn
	 * @param title
	 * @param listenerClose
	 * @param listenerReload
	 * @return
	 */
	public static ActionBar getWebViewActionBar(ActionBar actionbar ,
												View.OnClickListener listenerReturn,
												String title,
												View.OnClickListener listenerClose,
												View.OnClickListener listenerReload){

		actionbar.setDisplayShowCustomEnabled(true);
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayUseLogoEnabled(false);

		actionbar.setCustomView(R.layout.j2jlib_actionbar_webview);
		// The return listener goes on the view with id ll_layout_actionbar, and the close listener
		// on actionBar_webView_close. The title lookup uses actionBar_webView_title, not
		// textViewTitle, so this layout is not interchangeable with the others.
		actionbar.getCustomView().findViewById(R.id.ll_layout_actionbar).setOnClickListener(listenerReturn);
		actionbar.getCustomView().findViewById(R.id.actionBar_webView_close).setOnClickListener(listenerClose);
		TextView tv = (TextView) actionbar.getCustomView().findViewById(R.id.actionBar_webView_title);
		tv.setText(title);
		// Refresh is wired last, after the title; the order of these lookups does not matter
		// because each targets a different id.
		actionbar.getCustomView().findViewById(R.id.actionBar_webView_refresh).setOnClickListener(listenerReload);

		 return actionbar;
	}


	/**
	 * 扫描和我的ActionBar
	 * @param actionbar
	 * @param listenerScan
	 * @param title
	 * @param listenerMe
	 * @return
	 */
	public static ActionBar getScanAndMeActionBar(ActionBar actionbar ,
												View.OnClickListener listenerScan,
												String title,
												View.OnClickListener listenerMe){

		actionbar.setDisplayShowCustomEnabled(true);
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayUseLogoEnabled(false);

		actionbar.setCustomView(R.layout.actionbar_scan_and_me);
		// Listeners are set through the plain View returned by findViewById without casting, so
		// these ids only need to be clickable views, not necessarily ImageViews.
		actionbar.getCustomView().findViewById(R.id.imageViewScan).setOnClickListener(listenerScan);
		actionbar.getCustomView().findViewById(R.id.imageViewMe).setOnClickListener(listenerMe);
		TextView tv = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
		tv.setText(title);

		return actionbar;
	}

}
