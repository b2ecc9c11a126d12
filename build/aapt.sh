#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to target/aar-files, puts its classes on the class path
# (target/classes) and runs aapt once over the app's and the libraries' resources: R.java for
# com.e0575.job and each library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
res_args=() asset_args=() pkgs=()
for aar in $(find "$out/aar-files" -name '*.aar' | sort); do
    dir="$out/aar/$(basename "$aar" .aar)-$(echo "$aar" | md5sum | cut -c1-6)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes"
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"; done
    fi
    case "$aar" in "$out/aar-files/androidx/"*) continue ;; esac  # AndroidX: classes only
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    if [ -d "$dir/assets" ]; then asset_args+=(-A "$dir/assets"); fi
    if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then pkgs+=("$pkg"); fi
done
[ -d src/main/assets ] && asset_args=(-A src/main/assets "${asset_args[@]}")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    "${asset_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$extra"
rm -rf "$out/classes/META-INF"
