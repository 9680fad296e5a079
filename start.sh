#!/bin/bash
# Starts the app under Robolectric (its host here) with the stand-in server, prints the texts the
# screen shows and writes a PNG of it: ./start.sh [ActivityName] [screenshot.png]
# Without a name it starts the launcher activity (MainActivity), as Android would.
cd "$(dirname "$0")" || exit 1
FLAGS="-Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=stubs/server/hosts -Djavax.net.ssl.trustStore=stubs/server/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit -Dstandin.dir=stubs/server"
exec mvn -q test-compile org.codehaus.mojo:exec-maven-plugin:3.5.0:exec -Dexec.executable=java -Dexec.classpathScope=test \
  "-Dexec.args=$FLAGS -Dapp.activity=${1:-} -Dapp.screenshot=${2:-target/screen.png} -cp %classpath com.brasaro.yunhulu.cloudgourd.AppMain"
