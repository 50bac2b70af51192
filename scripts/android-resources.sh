#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in
# target/aars, puts their classes on the class paths, and packages the app's and the libraries'
# resources with aapt (R.java plus target/resources.ap_ for Robolectric).
set -euo pipefail
target="$1"
jar_tool="${2:-jar}"
root="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
if [ ! -f "$framework" ] || ! command -v aapt >/dev/null; then
    echo "aapt and $framework are needed: apt-get install aapt android-framework-res" >&2
    exit 1
fi
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=() packages=()
for aar in "$target"/aars/all/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$target/aars/unpacked/$name"
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && "$jar_tool" xf "$aar")
    # compile-scope libraries go to the main class path, the test-only ones to the test class path
    out="$target/test-classes"
    [ -f "$target/aars/main/$name.aar" ] && out="$target/classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$out" && "$jar_tool" xf "$jar")
    done
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.dataoke.shoppingguide.app410367
PROPS
