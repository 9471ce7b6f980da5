#!/usr/bin/env bash
# Resources for the build (called by pom.xml in generate-sources, with target/ as $1):
# unpacks each AAR that maven-dependency-plugin copied to target/aars, puts its classes in
# target/classes, and makes R.java and the resource APK with Debian's aapt from src/main/res,
# stubs/res, src/main/assets and the AARs' res. Robolectric finds the APK through
# test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")" && pwd)
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aars-unpacked
mkdir -p "$unpacked" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages=com.altavio.advertising:com.miui.zeus.mimo.sdk
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    # aapt v1 refuses <id name="x"/> in values files.
    if [ -d "$dir/res" ]; then
      { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g'
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages=$packages:$package
  fi
done

# Test-only AARs (androidx.test, which Robolectric calls): their classes go to target/test-classes.
for aar in "$target"/test-aars/*.aar; do
  name=$(basename "$aar" .aar)
  if [ ! -f "$target/aars/$name.aar" ] && [ ! -d "$unpacked/$name" ]; then
    mkdir -p "$unpacked/$name"
    unzip -q -o "$aar" -d "$unpacked/$name"
    [ -f "$unpacked/$name/classes.jar" ] && unzip -q -o "$unpacked/$name/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
  fi
done

assets=$root/src/main/assets
manifest=$root/src/main/AndroidManifest.xml
apk=$target/resources.ap_
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" \
  -S "$root/src/main/res" -S "$root/stubs/res" "${res_args[@]}" \
  -A "$assets" \
  --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$apk
android_merged_manifest=$manifest
android_merged_assets=$assets
android_custom_package=com.elvitro.zjz
EOF
