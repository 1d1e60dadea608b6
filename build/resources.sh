#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes into target/classes
# (target/test-aar-classes for the test-only ones) and runs Debian's aapt once: R for the app and
# every AAR package, and target/resources.ap_ for Robolectric.
set -e
T=target
rm -rf $T/aar-unpacked $T/generated-sources/r
mkdir -p $T/aar-unpacked $T/classes $T/test-aar-classes $T/generated-sources/r $T/test-classes/com/android/tools
res_args=()
packages=()
for aar in $T/aar/*.aar $T/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  unzip -q -o "$aar" -d "$dir"
  case "$aar" in
    $T/aar/test/*) dest=$T/test-aar-classes ;;
    *) dest=$T/classes
       if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
       pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
       [ -n "$pkg" ] && packages+=("$pkg") ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*'
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets \
  "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
PROPS
