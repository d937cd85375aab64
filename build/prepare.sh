#!/usr/bin/env bash
# Unpacks the library AARs (classes into target/classes, resources for aapt), then compiles the
# app's resources with Debian's aapt into target/resources.ap_ and writes R for the app and for
# each library package. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
packages=androidx.databinding.library:com.santalu.maskara
res_args=(-S src/main/res -S stubs/res)

mkdir -p "$target/classes" "$target/aar-res"
if [ ! -f "$target/aars.stamp" ] || [ -n "$(find "$target/aars" -newer "$target/aars.stamp" -name '*.aar')" ]; then
    rm -rf "$target/aar-res" "$target/aar-tmp"
    mkdir -p "$target/aar-res"
    for aar in "$target"/aars/*.aar; do
        name=$(basename "$aar" .aar)
        tmp="$target/aar-tmp/$name"
        mkdir -p "$tmp"
        unzip -q -o "$aar" -d "$tmp"
        for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"
        done
        grep -o 'package="[^"]*"' "$tmp/AndroidManifest.xml" | head -1 | cut -d'"' -f2 > "$tmp/package"
        if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
            mv "$tmp/res" "$target/aar-res/$name"
            cp "$tmp/package" "$target/aar-res/$name.package"
        fi
    done
    # aapt 1 rejects a few newer constructs in the libraries' resources: rewrite them.
    find "$target/aar-res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:([^"]*)" format="[^"]*"#<attr name="android:\1"#g' \
        -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' {} +
    find "$target/aar-res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    rm -rf "$target/aar-tmp"
    touch "$target/aars.stamp"
fi

for dir in "$target"/aar-res/*/; do
    name=$(basename "$dir")
    res_args+=(-S "$dir")
    packages="$packages:$(cat "$target/aar-res/$name.package")"
done

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --min-sdk-version 21 --target-sdk-version 29 --extra-packages "$packages"

# Robolectric reads the compiled resources and the manifest from this package.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_custom_package=com.brimevo.webdemo
PROPS
