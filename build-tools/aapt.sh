#!/usr/bin/env bash
# Build step (called by the pom in generate-sources): unpacks the AARs that Maven copied to
# target/aar-files, puts their classes on the class path, compiles the app's resources with theirs
# through Debian's aapt into R classes and the resource apk, and writes the file that tells
# Robolectric where the manifest and that apk are.
set -euo pipefail
shopt -s nullglob
base=$1 target=$2
aars=$target/aar
mkdir -p "$aars" "$target/classes" "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools"
for f in "$target"/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$f" -d "$d"
    # aapt v1 does not know <id name="x"/> (AGP 8 AARs)
    for v in "$d"/res/values*/*.xml; do perl -0pi -e 's#<id\s+name="([^"]+)"\s*/>#<item name="$1" type="id"/>#g' "$v"; done
    for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$j" -d "$target/classes" -x 'META-INF/*'; done
  fi
done

# android:lStar (API 31) is missing from Debian's framework-res.apk: a second -I declares it with android-all's id.
stub=$target/aapt-stub
mkdir -p "$stub/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$stub/AndroidManifest.xml"
cat > "$stub/res/values/public.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$stub/AndroidManifest.xml" -S "$stub/res" -F "$target/android-stub.apk" >/dev/null

args=() pkgs=()
for d in "$aars"/*/; do
  # the old support library (AndPermission's) is used for its classes only; its resources clash with AndroidX's
  case $d in */com.android.support.*) continue;; esac
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
if ! aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
     -I /usr/share/android-framework-res/framework-res.apk -I "$target/android-stub.apk" \
     -J "$target/generated-sources/r" -F "$target/app-resources.ap_" --extra-packages "$extra" 2> "$target/aapt.log"; then
  grep -v 'ResourceType W' "$target/aapt.log" >&2
  exit 1
fi

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app-resources.ap_
android_custom_package=com.welvario.com
PROPS
