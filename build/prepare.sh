#!/usr/bin/env bash
# Build step run by Maven (generate-sources): copies the sources less those not yet in the build
# (the arguments), unpacks the AARs' classes, and has Debian's aapt make R and the resources apk
# from src/main/res and the libraries' res, for the compiler and for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/src-main && mkdir -p $T/src-main $T/classes
cp -r src/main/java/. $T/src-main/
for f in $*; do rm -f "$T/src-main/$f"; done

if [ ! -f $T/aar/.unpacked ] || [ -n "$(find $T/aar -name '*.aar' -newer $T/aar/.unpacked)" ]; then
  rm -rf $T/libres && mkdir -p $T/libres
  : > $T/aar/packages
  for a in $T/aar/*.aar; do
    n=$(basename "$a" .aar); d=$T/aar/x/$n
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
    # Kotlin finds top-level functions (extensions such as findNavController) through these.
    [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes || true; }
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'; done
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> $T/aar/packages
    if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
      cp -r "$d/res" $T/libres/$n
      # aapt v1 with the API 29 framework knows no newer qualifiers nor a few newer forms.
      rm -rf $T/libres/$n/*-v3[0-9]* $T/libres/$n/*-v3[0-9]*-*
      find $T/libres/$n -name '*.xml' -print0 | xargs -0 perl -0pi -e '
        s/<id\s+name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<id\s+name="([^"]+)"\s*><\/id>/<item type="id" name="$1"\/>/g;
        s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
        s/<attr format="[^"]*" (name="android:[^"]+")/<attr $1/g;
        s/="\@id\//="\@+id\//g;
        s/(<dimen name="[^"]+">)[0-9.]+%</${1}16dp</g;'
    fi
  done
  sort -u -o $T/aar/packages $T/aar/packages
  touch $T/aar/.unpacked
fi

PKGS=$(grep -v '^$' $T/aar/packages | paste -sd: -)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
RES=(-S src/main/res)
for r in $T/libres/*; do RES+=(-S "$r"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$PKGS" \
  -J $T/generated-sources/r -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.cyrovia.mp3cutter.mp3merger
P
