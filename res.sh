#!/bin/bash
# Makes R and the resource package with Debian's aapt: unpacks the AARs that Maven copied to
# target/aar (their classes onto the class path, their resources beside the app's), then links
# src/main/res against Debian's framework-res.apk and writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools src/main/assets
RES=""; PACKAGES=""
for f in $T/aar/*.aar; do
  d=$T/aarx/$(basename $f .aar); mkdir -p $d
  (cd $d && unzip -qo $f classes.jar "res/*" AndroidManifest.xml 2>/dev/null || true)
  case $f in *androidx.test*) out=$T/test-classes;; *) out=$T/classes;; esac
  [ -f $d/classes.jar ] && (cd $out && unzip -qo $d/classes.jar)
  # AndroidX pieces serve classes only: their resources are the support library's again.
  case $f in *androidx.*|*pub.devrel*) continue;; esac
  if [ $out = $T/classes ] && [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    RES="$RES -S $d/res"
    PACKAGES="$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res $RES --extra-packages "${PACKAGES#:}" \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -F $T/resources.ap_
# The committed Manifest.java already holds the manifest's permission: keep R alone.
rm -f $T/generated-sources/r/com/solrodex/seller/user/Manifest.java
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.solrodex.seller.user
P
