#!/bin/bash
# Android build step run by Maven (generate-sources): unpacks the AARs that the
# dependency plugin copied, puts their classes on the class path, and runs aapt to make
# R.java (app, cn.wq.baseActivity and every AAR package) and the resource apk that
# Robolectric's binary resource mode reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/classes $T/aar-test-classes $T/generated-sources/r

unpack() { # $1 aar, $2 classes folder
    local dir=${1%.aar}
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" -x 'META-INF/*' 2>&1 | { grep -v '^caution: excluded' || true; }
    done
    return 0
}

RES=(-S src/main/res)
PACKAGES=cn.wq.baseActivity
for aar in $T/aar/main/*.aar; do
    unpack "$aar" $T/classes
    dir=${aar%.aar}
    [ -d "$dir/res" ] && RES+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PACKAGES="$PACKAGES:$pkg"
done
for aar in $T/aar/test/*.aar; do
    [ -f "$aar" ] && unpack "$aar" $T/aar-test-classes
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    "${RES[@]}" --extra-packages "$PACKAGES" \
    -J $T/generated-sources/r -F $T/resources.ap_
