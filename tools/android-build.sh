#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes onto the class path, res/ to aapt) and runs
# Debian's aapt: R.java for the app and each resource library, and the resource package
# (app.ap_) that Robolectric loads. Called by Maven in generate-sources with the build folder.
set -euo pipefail
bd=$(cd "$1" && pwd)
cd "$(dirname "$0")/.."
mkdir -p "$bd/aars" "$bd/classes" "$bd/test-classes/com/android/tools" "$bd/generated-sources/r" "$bd/no-sources"

unpack() { # aar folder, classes folder
  local f name dir
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar); dir="$bd/aars/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"; unzip -qo "$f" -d "$dir"
      # aapt 1 reads <item type="id"> but not the newer <id> tag, and its framework (API 29) has no
      # android:lStar: a local attr keeps the styleable field name that the library's code reads.
      [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec \
        sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
    fi
    if [ -f "$dir/classes.jar" ]; then
      if [[ $name != androidx.* ]] && [ "$(unzip -p "$dir/classes.jar" | grep -ca 'android/support/')" != 0 ]; then
        # Built against the old support library: its names are pointed at AndroidX first.
        [ -d "$dir/jetified" ] || { mkdir -p "$dir/jetified"; unzip -qo "$dir/classes.jar" -d "$dir/jetified"; python3 tools/jetify.py "$dir/jetified"; }
        cp -r "$dir/jetified/." "$2/"
      else
        unzip -qo "$dir/classes.jar" -d "$2"
      fi
    fi
    for j in "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$2"; done
    true
  done
}
unpack "$bd/aar-main" "$bd/classes"
unpack "$bd/aar-test" "$bd/test-classes"

res_args=(); pkgs=()
for f in "$bd"/aar-main/*.aar; do
  dir="$bd/aars/$(basename "$f" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

aapt package -f -m --auto-add-overlay --min-sdk-version 21 \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$bd/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -F "$bd/app.ap_"

echo "android_resource_apk=$bd/app.ap_" > "$bd/test-classes/com/android/tools/test_config.properties"
