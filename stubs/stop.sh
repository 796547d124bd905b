#!/usr/bin/env bash
# Stops the STAND-INS for outside services that stubs/start.sh started (pids in stubs/.pids).
set -u
DIR="$(cd "$(dirname "$0")" && pwd)"
PIDS="$DIR/.pids"
if [ ! -s "$PIDS" ]; then
  echo "no stand-ins recorded in $PIDS"
  exit 0
fi
while read -r pid name; do
  [ -z "$pid" ] && continue
  if kill -0 "$pid" 2>/dev/null; then
    kill "$pid"
    for _ in $(seq 1 25); do kill -0 "$pid" 2>/dev/null || break; sleep 0.2; done
    kill -0 "$pid" 2>/dev/null && kill -9 "$pid"
    echo "stopped $name (pid $pid)"
  else
    echo "$name (pid $pid) was not running"
  fi
done < "$PIDS"
rm -f "$PIDS"
