#!/bin/sh
# The app's start: builds if needed, starts the stand-in API server with its seed data, runs the app
# from its launcher activity under Robolectric (signing in on the first start), writes screenshots
# of the first screen and of it with the drawer open, and prints the visible view tree with its texts.
#   ./run-app.sh              # screenshots: target/launch.png, target/launch-drawer.png
#   ./run-app.sh shot.png     # screenshots: shot.png, shot-drawer.png
# The stand-in listens on 127.0.0.1:443 (run as root). The JVM settings are the tests' (pom.xml:
# surefire's argLine and the property standin.jvm.args).
set -e
cd "$(dirname "$0")"
stamp=target/run-app.built
if [ ! -f "$stamp" ] || [ -n "$(find src stubs pom.xml -newer "$stamp" -print | head -1)" ]; then
  mvn -q -B test-compile
  touch "$stamp"
fi
exec java -Xmx2g --add-opens java.base/java.io=ALL-UNNAMED -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  -Drobolectric.usePreinstrumentedJars=false \
  -Djdk.net.hosts.file=stubs/hosts -Dstandin.address=127.0.0.1 \
  -Djavax.net.ssl.trustStore=target/standin.p12 -Djavax.net.ssl.trustStorePassword=changeit \
  -Dstandin.keystore=target/standin.p12 -Dstandin.seed=stubs/standin/seed.json \
  -Dscreenshot="${1:-target/launch.png}" \
  com.application.vfeed.AppLauncher
