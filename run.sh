#!/bin/sh
# Start the app for a person, under Robolectric (see README): builds (tests skipped), then launches the
# launcher activity (or the activity class given first) and walks the steps that follow, printing the view
# tree and saving out/step-N.png after each.  Steps: tap:ID  tap:=TEXT  tap:ID#N  type:ID=TEXT  ime:ID  set:ID=VALUE  back
# wait:MS  js:NAME.method(ARGS)  notification:N  push:JSON (to the app's push handler)  - (steps typed on stdin);
# set:ID=YYYY-MM-DD on a date field works its date dialog; {server} in a step is the stub's address.
# swipe:ID  room:LIVE=FRAME (the fast live room sends a frame, e.g. room:5004=c[39,1,4,1,1]); tap:=WORDS taps a link in a text too.
# The class may be followed by extras: extra:KEY=VALUE
#   ./run.sh tap:agree type:et_username=student1 type:et_pwd=student123 tap:iv_privacy_select tap:bt_login wait:3000
# The device's locale is zh-rCN.  Pad screens: START_QUALIFIERS=sw800dp-w1280dp-h800dp-land ./run.sh ...
# No rebuild: RUN_NO_BUILD=1
set -e
cd "$(dirname "$0")"
if [ "${RUN_NO_BUILD:-0}" != 1 ]; then
  mvn -q -B -DskipTests test   # compiles everything, writes app/target/test-classpath.txt
fi
CP="app/target/test-classes:app/target/classes:$(cat app/target/test-classpath.txt)"
exec java -Xmx3g -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=src/test/resources/hosts \
  --add-opens java.base/java.io=ALL-UNNAMED \
  -Djavax.net.ssl.trustStore=stubs/server/src/main/resources/stubs/server/oss-tls.p12 -Djavax.net.ssl.trustStorePassword=stubtls -Dmaven.repo.local="${MAVEN_REPO_LOCAL:-$HOME/.m2/repository}" \
  -Dstart.qualifiers=zh-rCN${START_QUALIFIERS:+-$START_QUALIFIERS} -cp "$CP" com.briretix.tools.Start "$@"
