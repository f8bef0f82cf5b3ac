#!/usr/bin/env bash
# Developer test runner, not part of the build: compiles main + stubs + tests into a private temp dir and runs the
# given JUnit test classes under Robolectric, so several people can run tests at once without sharing target/.
# Needs one `tools/deps.sh` first. Usage: tools/test.sh com.example.FooTest [more classes...]
set -uo pipefail
cd "$(dirname "$0")/.."
T=$(mktemp -d); trap 'rm -rf "$T"' EXIT
FW=/usr/share/android-framework-res/framework-res.apk
RES=(); PKGS=()
for d in target/aar-unpacked/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1); [ -n "$p" ] && PKGS+=("$p")
  # the legacy support library is there for its classes; its resources duplicate androidx.core's
  case "$d" in *com.android.support.*) continue ;; esac
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
done
PKGS+=(com.nd.hy.android.commune.data com.nd.hy.android)
mkdir -p "$T/r" "$T/classes" "$T/test-classes/com/android/tools"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" "${ASSETS[@]}" -I "$FW" \
  -J "$T/r" --extra-packages "$EXTRA" -F "$T/resources.ap_" || exit 1
CP=$(ls target/aar-unpacked/*/classes.jar target/aar-unpacked/*/libs/*.jar 2>/dev/null | tr '\n' ':')$(cat target/cp.txt)
sed -n 's|.*<exclude>\([^*]*\.java\)</exclude>.*|src/main/java/\1|p' pom.xml > "$T/excl"  # the build's excludes
find src/main/java stubs "$T/r" -name '*.java' | grep -vxFf "$T/excl" > "$T/files"
javac -proc:none -nowarn -encoding UTF-8 --release 11 -d "$T/classes" -cp "$CP" @"$T/files" 2>&1 | grep -E 'error' | head -20
(cd stubs && find . -type f ! -name '*.java' -exec cp --parents {} "$T/classes" \;)
find src/test/java -name '*.java' | grep -E "${ONLY:-.}" > "$T/tfiles"  # ONLY=regex: compile just those test files
javac -proc:none -nowarn -encoding UTF-8 --release 11 -d "$T/test-classes" -cp "$T/classes:$CP" @"$T/tfiles" 2>&1 | grep -E 'error' -A2 | head -40
cp -r src/test/resources/. "$T/test-classes/"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.nd.hy.android.edu.study.commune\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -cp "$T/test-classes:$T/classes:$CP" org.junit.runner.JUnitCore "$@"
