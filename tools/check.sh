#!/usr/bin/env bash
# Developer check, not part of the build: compiles every Java source (src/main/java, stubs/, fresh R)
# into a private temp dir with javac and prints all errors, so several people can check at once.
# Needs one `mvn -B generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt` first.
# Usage: tools/check.sh [grep-pattern-for-error-lines]
set -uo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD; T=$(mktemp -d); trap 'rm -rf "$T"' EXIT
FW=/usr/share/android-framework-res/framework-res.apk
RES=(); PKGS=()
for d in target/aar-unpacked/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1); [ -n "$p" ] && PKGS+=("$p")
  # the legacy support library is there for its classes; its resources duplicate androidx.core's
  case "$d" in *com.android.support.*) continue ;; esac
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
done
mkdir -p "$T/r" "$T/out"
PKGS+=(com.nd.hy.android.commune.data com.nd.hy.android)  # library R classes that first-commit files import
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -I "$FW" -J "$T/r" --extra-packages "$EXTRA" 2>&1 | head -30
CP=$(ls target/aar-unpacked/*/classes.jar target/aar-unpacked/*/libs/*.jar 2>/dev/null | tr '\n' ':')$(cat target/cp.txt)
sed -n 's|.*<exclude>\([^*]*\.java\)</exclude>.*|src/main/java/\1|p' pom.xml > "$T/excl"  # the build's excludes
find src/main/java stubs "$T/r" -name '*.java' | grep -vxFf "$T/excl" > "$T/files"
javac -proc:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 --release 11 -d "$T/out" -cp "$CP" @"$T/files" > "$T/log" 2>&1
echo "errors: $(grep -c ': error:' "$T/log")"
if [ $# -gt 0 ]; then grep -A2 -E "$1" "$T/log" | grep -v '^--$' ; else grep ': error:' "$T/log" | head -300; fi
