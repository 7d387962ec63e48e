#!/usr/bin/env bash
# Maven generate-sources step (after dependency:copy put AARs in target/aars/<artifactId>.aar):
# AAR classes -> target/classes; aapt1 -> R.java for app + library packages, target/resources.ap_
# usage: android-res.sh <basedir> <build-dir> <app-package>
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml; RES=$BASE/src/main/res; ASSETS=$BASE/src/main/assets
AARS=$OUT/aars; CLASSES=$OUT/classes; GEN=$OUT/generated-sources/r; AP=$OUT/resources.ap_
STAMP=$OUT/android-res.stamp
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "android-res: run: apt-get install -y aapt android-framework-res" >&2; exit 1; }

inputs=("$MANIFEST" "$AARS" "$0"); for p in "$RES" "$ASSETS"; do [ -e "$p" ] && inputs+=("$p"); done
if [ -f "$STAMP" ] && [ -f "$AP" ] && [ -z "$(find "${inputs[@]}" -newer "$STAMP" -print -quit)" ]; then
  echo "android-res: up to date"; exit 0
fi

mkdir -p "$CLASSES"; rm -rf "$GEN"; mkdir -p "$GEN"
for aar in "$AARS"/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$CLASSES"
  done
  # aapt1 rejects <id name="x"/> and <attr format=".." name="android:x"/> (aapt2-era AAR res)
  [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
done

# aapt1: FIRST -S wins. R.txt = own + dependencies' symbols => bigger R.txt first.
resargs=(); assetargs=(); pkgs=(); ressrc=()
[ -d "$RES" ] && { resargs+=(-S "$RES"); ressrc+=("$RES"); }
[ -d "$ASSETS" ] && assetargs+=(-A "$ASSETS")
for d in $(for r in "$AARS"/*/; do echo "$(cat "$r/R.txt" 2>/dev/null | wc -l) ${r%/}"; done |
           sort -k1,1nr -k2 | cut -d' ' -f2); do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && { resargs+=(-S "$d/res"); ressrc+=("$d/res"); }
  [ -d "$d/assets" ] && assetargs+=(-A "$d/assets")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

# aapt1 rejects forward refs (@id/x before its @+id/x): pre-declare every @+id, lowest priority.
IDS=$OUT/aapt1-ids; mkdir -p "$IDS/values"
{ echo '<resources>'
  if [ ${#ressrc[@]} -gt 0 ]; then grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${ressrc[@]}" || true; fi |
    sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/values/ids.xml"
resargs+=(-S "$IDS")

extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$PKG" | sort -u | paste -sd: -)
cmd=(aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${resargs[@]}" "${assetargs[@]}"
     -I "$FRAMEWORK" --extra-packages "$extra" -J "$GEN" -F "$AP")
"${cmd[@]}" || { echo "android-res: FAILED: ${cmd[*]}" >&2; exit 1; }
touch "$STAMP"
echo "android-res: $(( ${#resargs[@]} / 2 )) res dirs; R.java for $PKG + ${#pkgs[@]} library packages; $AP"
