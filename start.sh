#!/bin/bash
# Starts the app under Robolectric (no device, no emulator): the application class, then the launcher
# activity. Commands are read from standard input, one per line, and answered on standard output (README).
#   ./start.sh [--storage DIR] [--ip ADDR] [--no-build] [-Dname=value ...]
#   --storage DIR  folder used as the phone's external storage (default target/shell-storage-<pid>)
#   --ip ADDR      the phone's own address (default 127.0.0.1: all traffic stays on loopback)
#   --no-build     use the existing build (target/) as it is
#   -Dname=value   passed to java, e.g. -Drobolectric.logging=stderr shows the app's log
# Builds first (mvn test-compile, no tests), unless another instance is running: then it uses that build.
# As on phones, every instance sees its external storage at one path: in a private mount namespace the
# --storage folder is bound at target/phone-storage (where no namespace can be made, the folder itself is used).
set -euo pipefail
build=1
props=()
storage=
while [ $# -gt 0 ]; do
  case "$1" in
    --storage) storage=$(realpath -m "$2"); shift 2 ;;
    --ip) props+=("-Dswitcher.local.ip=$2"); shift 2 ;;
    --no-build) build=0; shift ;;
    -D*) props+=("$1"); shift ;;
    *) echo "usage: $0 [--storage DIR] [--ip ADDR] [--no-build] [-Dname=value ...]" >&2; exit 2 ;;
  esac
done
cd "$(dirname "$0")"
mkdir -p target
# Each running instance holds a shared lock; the build needs it alone (so a running instance's classes
# and resources are never rewritten under it).
exec 9>>target/shell.lock
if [ "$build" = 1 ]; then
  if flock -x -n 9; then
    mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/shell-classpath.txt \
      -Dmdep.includeScope=test -Dmdep.excludeTypes=aar </dev/null >&2
  else
    echo "start.sh: another instance is running; using the existing build" >&2
  fi
fi
flock -s 9
if [ ! -f target/shell-classpath.txt ]; then
  echo "start.sh: no build in target/ (run without --no-build)" >&2
  exit 1
fi
# the phone's storage: this folder, seen at one path (exec keeps the pid, so the default name is the java pid's)
storage=${storage:-$PWD/target/shell-storage-$$}
phone=$PWD/target/phone-storage
ns=()
mkdir -p "$storage" "$phone"
bind=(sh -c 'mount --bind "$1" "$2" && shift 2 && exec "$@"' sh "$storage" "$phone")
if unshare -m "${bind[@]}" true 2>/dev/null; then
  ns=(unshare -m "${bind[@]}")
elif unshare -rm "${bind[@]}" true 2>/dev/null; then
  ns=(unshare -rm "${bind[@]}")
fi
if [ ${#ns[@]} -gt 0 ]; then
  echo "start.sh: the phone's storage is $storage, seen by the app at $phone" >&2
else
  echo "start.sh: no private mount namespace here; the phone's storage is $storage, at its own path" >&2
  phone=$storage
fi
# web fetches (the remote ad config) meet a closed port on loopback: nothing leaves this machine
# the same JVM options as the tests (surefire's argLine): Gson and Robolectric's bitmap decoding reach into java.*
exec "${ns[@]}" "${JAVA_HOME:+$JAVA_HOME/bin/}java" -Drobolectric.usePreinstrumentedJars=false \
  --add-opens java.base/java.io=ALL-UNNAMED --add-opens java.base/java.lang=ALL-UNNAMED \
  --add-opens java.base/java.lang.ref=ALL-UNNAMED \
  -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=9 -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=9 "-Dswitcher.storage=$phone" "${props[@]}" \
  -cp "target/test-classes:target/classes:$(cat target/shell-classpath.txt)" com.renrifen.switcher.shell.AppShell
