#!/usr/bin/env bash
# Developer helper: after adding a dependency to pom.xml, refresh target/aar-unpacked, R and target/cp.txt
# (what tools/check.sh reads).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt
