#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes where javac and
# surefire see them, and runs Debian's aapt over the app's and the libraries' resources:
# R classes go to target/generated-sources/r (compiled to target/classes), the resource APK to
# target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
args=()
pkgs=()
for aar in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  dest="$T/classes"
  case "$aar" in */aar-test/*) dest="$T/test-classes";; esac
  # unzip exits 11 for a jar that holds nothing but META-INF (e.g. legacy-support-v4)
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$j" ] && { unzip -qq -o "$j" -d "$dest" -x 'META-INF/*' || [ $? -eq 11 ]; }
  done
  case "$aar" in */aar-test/*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # What aapt 1 rejects: <id name=".."/> in values, android:lStar (API 31)
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]+)">\s*</id>#<item type="id" name="\1"/>#g' {} +
    find "$dir/res" -name '*.xml' -exec sed -i -E '/android:lStar/d' {} +
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    args+=(-S "$dir/res")
    pkgs+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${args[@]}" \
  --extra-packages "com.tencent.qcloud.tim.uikit${extra:+:$extra}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# The R classes are compiled here, ahead of the sources: src/main/java's com/alrolio/mo/R.java is
# the older copy of the class that aapt writes, and javac takes the newer class file over it.
find "$T/generated-sources/r" -name '*.java' > "$T/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$T/classes" @"$T/r-sources.txt"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.alrolio.mo
PROPS
