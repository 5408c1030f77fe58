#!/usr/bin/env bash
# Starts the program: the stub server with its sample data, then the app from its launcher intent
# under Robolectric; the home screen is left in target/home-screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-8089}
java stubs/server/stubserver/StubServer.java "$PORT" stubs/server/data &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break; sleep 0.2; done
mvn -q -B test -Dtest=AppStartTest -Dapi.base.url="http://127.0.0.1:$PORT/"
echo "Home screen: target/home-screen.png"
