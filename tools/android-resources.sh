#!/usr/bin/env bash
# Build step (run by Maven in the initialize phase): unpacks the AAR dependencies that
# maven-dependency-plugin copied to TARGET/aar (their classes into TARGET/classes, their
# resources and manifests beside them), then links src/main/res with the AARs' resources with
# Debian's aapt, which writes the R classes of the app and of every library package and the
# resource table that Robolectric reads.
# usage: android-resources.sh TARGET AAPT FRAMEWORK_RES_APK
set -euo pipefail
target=$1
aapt=$2
framework=$3
root=$(cd "$(dirname "$0")/.." && pwd)
manifest=$root/src/main/AndroidManifest.xml

mkdir -p "$target/aar-x" "$target/classes" "$target/generated-sources/r" \
  "$target/test-classes/com/android/tools"

packages=(com.flipkart.accountManager com.flipkart.chat.ui.builder com.flipkart.pcr com.flipkart.youtubeview storyres com.flipkart.ultra.container.v2)
resdirs=(-S "$root/src/main/res")
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar-x/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    # unzip exits 11 for an AAR without res/: harmless
    unzip -qo "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || [ $? -eq 11 ]
    if [ -d "$dir/res" ]; then
      # aapt 10 knows <item type="id"> but not the <id> tag of newer libraries, and refuses a
      # format on a framework attribute; its framework-res.apk lacks android:lStar (API 31)
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]+)">[^<]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"/>#<attr name="\1"/>#g' \
        -e 's#<attr name="android:lStar"/>##g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -f "$dir/classes.jar" ] && [ ! -f "$target/classes/.aar-$name" ]; then
    unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null
    touch "$target/classes/.aar-$name"
  fi
  # Kotlin finds a library's top-level functions (lifecycleScope, viewModelScope, ...) through its
  # META-INF/*.kotlin_module; each has its own name, so they can sit side by side
  if [ -f "$dir/classes.jar" ] && [ ! -f "$target/classes/.aarkm-$name" ]; then
    unzip -qo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || [ $? -eq 11 ]
    touch "$target/classes/.aarkm-$name"
  fi
  if [ -d "$dir/res" ]; then
    resdirs+=(-S "$dir/res")
  fi
  package=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$package" ]; then
    packages+=("$package")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
"$aapt" package -f -m --auto-add-overlay -M "$manifest" "${resdirs[@]}" -A "$root/src/main/assets" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
android_custom_package=com.flipkart.shopsy
EOF
