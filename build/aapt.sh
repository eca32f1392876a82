#!/usr/bin/env bash
# Unpacks each AAR, puts its classes.jar on the class path (target/classes), then has aapt write
# R.java for the app and for every AAR package, and pack the resource APK that Robolectric loads.
# usage: aapt.sh AAR_DIR CLASSES_DIR R_DIR RESOURCE_APK FRAMEWORK_RES
set -euo pipefail
aars=$1 classes=$2 rdir=$3 apk=$4 framework=$5
here=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$classes" "$rdir"
res=() packages=()
for file in "$aars"/*.aar; do
  aar=${file%.aar}
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"

  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -x 'META-INF/*' -d "$classes"
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$here/src/main/AndroidManifest.xml" -S "$here/src/main/res" "${res[@]}" \
  -I "$framework" -J "$rdir" -F "$apk" --extra-packages "$extra"
