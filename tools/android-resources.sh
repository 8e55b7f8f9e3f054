#!/bin/bash
# Unpacks the support-library AARs that Maven copied to target/aars (classes into target/classes,
# res beside them), compiles the app's resources with aapt into R classes and target/resources.ap_,
# and writes the test_config.properties that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes" "$target/aar-res" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar-res/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" 'classes.jar' 'res/*' -d "$dir" 2>/dev/null || true
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]
        fi
    fi
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
    fi
done

packages=com.neusoft.tianjin:com.neusoft.si.facescan:com.neusoft.si.j2jlib:com.neusoft.si.mobile.android.module.lvrip
packages=$packages:android.support.compat:android.support.v7.recyclerview:android.support.coordinatorlayout:android.support.mediacompat

mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -A src/main/assets \
    -I "$framework" \
    --extra-packages "$packages" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=cn.gov.hrss.tj
PROPS
