# Unpacks the AARs onto the class paths and compiles src/main/res with Debian's aapt (run by Maven in generate-sources).
set -e
t=target; mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
S=""; P=""
for a in $t/aar/*.aar; do mkdir -p ${a%.aar}; unzip -o -q $a -d ${a%.aar}; done
for d in $t/aar/*/; do
  case $d in *androidx.test*) c=$t/test-classes;; *) c=$t/classes;; esac
  [ -f $d/classes.jar ] && (cd $c && unzip -o -q $OLDPWD/$d/classes.jar -x 'META-INF/*' >/dev/null)
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages "${P#:}" -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=cn.brarelix.mmbeauty
P
