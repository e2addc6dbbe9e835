#!/usr/bin/env bash
# Starts the app under Robolectric and plays a JSON file of channel messages as the Dart side would
# (default examples/wakelock.json); the PNGs land in app/target/start.
set -euo pipefail
messages=$(realpath "${1:-examples/wakelock.json}")
cd "$(dirname "$0")"
mvn -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false -Dmessages="$messages"
