#!/usr/bin/env bash
# The Android part of the build, run by Maven before compiling (pom.xml, exec "android-resources"):
# Maven puts no AAR on a class path, so the classes of each AAR in target/aar go into target/classes;
# Debian's aapt turns src/main/res and the libraries' res into R.java (one R for each library package)
# and packs them, with the manifest and assets, into the resource APK that Robolectric loads.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
t=target
stamp=$t/resources.ap_
# nothing to do when neither the app's resources nor the libraries changed since the last run
[ -f $stamp ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml src/main/assets $t/aar -newer $stamp -print -quit)" ] && exit 0
rm -rf $t/aar-x $t/generated-sources/r && mkdir -p $t/aar-x $t/generated-sources/r $t/classes

java -cp "$t/jetifier/*" build/Jetify.java $t/aar/*.aar

res=() packages=()
for aar in $t/aar/*.aar; do
  name=$(basename "$aar" .aar) dir=$t/aar-x/$name
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d $t/classes 2>/dev/null
  done
  [ -s "$dir/R.txt" ] || continue
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  packages+=("$package")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done

# aapt (unlike aapt2) refuses a format given again to a platform attribute, as constraintlayout 2 gives
sed -i -E 's/<attr format="[a-z|]+" name="android:/<attr name="android:/g' $t/aar-x/*/res/values/values.xml

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J $t/generated-sources/r --extra-packages "$extra" "${assets[@]}" -F $t/resources.ap_

mkdir -p $t/classes/com/android/tools
cat > $t/classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
EOF
