#!/usr/bin/env bash
# Maven puts no AAR on a class path: unzip the classes of each AAR that copy-dependencies left in
# target/dependency/<scope>/ (test-scope ones into target/test-classes), then run aapt once over
# src/main/res and the AARs' resources to make R and the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
deps=target/dependency
work=target/aars
rm -rf "$work"
mkdir -p "$work" target/classes target/test-classes target/generated-sources/r
res_args=()
packages=()
for aar in "$deps"/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    out=target/classes
    [ "$scope" = test ] && out=target/test-classes
    dir="$work/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ "$scope" != test ] && [ -n "$(find "$dir/res" -type f 2>/dev/null | head -1)" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" \
    --extra-packages "$extra" \
    -J target/generated-sources/r \
    -F target/resources.ap_
