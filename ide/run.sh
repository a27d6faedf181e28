#!/bin/sh
# Starts the IDE assembled by `mvn -B install` (ide/target/ide): run.sh [workspace-dir] [eclipse options ...]
# e.g. run.sh /tmp/ws                                   the workbench (org.eclipse.ui.ide.workbench)
#      run.sh /tmp/ws -application com.sap.ide.apitools.Compare ...   a command-line application
#      run.sh @none -application com.sap.ide.support.ui.standaloneCollector   (asks for the IDE's workspace)
# Without DISPLAY it starts Xvfb on :99 (apt-get install -y xvfb libgtk-3-0 xdg-utils libwebkit2gtk-4.1-0).
IDE="$(cd "$(dirname "$0")" && pwd)/target/ide"
WS="${1:-$HOME/webui-workspace}"
[ $# -gt 0 ] && shift
LAUNCHER=$(ls "$IDE"/plugins/org.eclipse.equinox.launcher_*.jar 2>/dev/null | head -n 1)
if [ -z "$LAUNCHER" ]; then
  echo "no IDE in $IDE: run 'mvn -B install' first" >&2
  exit 1
fi
if [ -z "$DISPLAY" ] && command -v Xvfb >/dev/null; then
  Xvfb :99 -screen 0 1600x1000x24 -nolisten tcp >/dev/null 2>&1 &
  XVFB=$!
  trap 'kill $XVFB' EXIT
  export DISPLAY=:99
  sleep 1
fi
case "$WS" in @*) ;; *) mkdir -p "$WS" ;; esac
java -Xmx2g -Declipse.e4.inject.javax.warning=false -jar "$LAUNCHER" -data "$WS" -nosplash -consoleLog "$@"
