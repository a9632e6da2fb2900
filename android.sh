#!/bin/bash
# Run by Maven before compiling: unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes on the class path, and links src/main/res, stubs/res and the
# AARs' res with Debian's aapt into R classes and the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(-S src/main/res -S stubs/res)
packages=com.diegodobelo.expandingview
for aar in $T/aars/*.aar; do
    dir=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $T/classes; fi
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        packages+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --extra-packages "$packages" -F $T/app.ap_ -A src/main/assets
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.galtatro.cnc.mp\n' \
    "$PWD/$T/app.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
