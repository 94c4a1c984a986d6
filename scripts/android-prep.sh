#!/usr/bin/env bash
# Lays out what Maven cannot: the AARs' classes on the class path, R classes and the resource
# table from aapt2, Robolectric's test_config.properties, and the sources less excluded-sources.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf $T/classes $T/build-src $T/generated-sources/r $T/aar-x $T/res-compiled
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-x $T/res-compiled

# Sources: everything in src/main/java but the files the exclusion list names.
cp -r src/main/java $T/build-src
sed -e 's/#.*//' -e 's/[[:space:]]*$//' excluded-sources.txt | while read -r path; do
  if [ -n "$path" ]; then rm "$T/build-src/${path#src/main/java/}"; fi
done

links=() packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  x=$T/aar-x/$name
  unzip -q -o "$aar" -d "$x"
  dest=$T/classes
  case $name in androidx.test.*|androidx.compose.ui.ui-test*) dest=$T/test-classes ;; esac
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
  done
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    # framework-res.apk is API 29: androidx.core's android:lStar (API 31) becomes a local attr
    # that keeps the R field name ColorStateListItem_android_lStar.
    grep -rl 'android:lStar' "$x/res" | xargs -r sed -i 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|g' || true
    aapt2 compile --dir "$x/res" -o "$T/res-compiled/$name.zip"
    links+=(-R "$T/res-compiled/$name.zip")
  fi
  if [ -s "$x/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done
if [ -d src/main/res ]; then
  aapt2 compile --dir src/main/res -o $T/res-compiled/app.zip
  links+=(-R $T/res-compiled/app.zip)
fi
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay "${links[@]}" \
  --extra-packages "$extra" --java $T/generated-sources/r -o $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.obbedex.referee
PROPS
