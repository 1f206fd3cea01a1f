#!/usr/bin/env bash
# Unpacks each AAR's classes into target/classes, makes R for the app, stubs/res and the AARs,
# and packs the resources into target/app.ap_ for Robolectric (test_config.properties points at it).
set -e
cd "$(dirname "$0")"
res=()
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
mkdir -p target/gen target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J target/gen -F target/app.ap_ \
    --extra-packages androidx.core:androidx.customview:androidx.drawerlayout:androidx.recyclerview:com.chu.mylibrary:com.youyi.yyviewsdklibrary
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.selvobex.nineblind_diagram\n' \
    "$PWD/target/app.ap_" "$PWD/src/main/AndroidManifest.xml" > target/test-classes/com/android/tools/test_config.properties
