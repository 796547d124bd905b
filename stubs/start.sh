#!/usr/bin/env bash
# Starts the STAND-INS for outside services (not part of the product) in the background:
#   stubs/services/server.js  127.0.0.1:18080 (wms fbwms fls mcs eap itemcode yb store) and :10101 (print)
#   stubs/fastdfs/server.js   FastDFS stand-in, if that file exists (ports 22122, 23000, 8888)
# A stand-in whose port is already taken is not started (exit status 1). Waits until their ports
# answer and writes their pids to stubs/.pids ("pid name" lines); logs go to stubs/.logs/.
# Stop them with stubs/stop.sh.
set -u
DIR="$(cd "$(dirname "$0")" && pwd)"
PIDS="$DIR/.pids"
LOGS="$DIR/.logs"
mkdir -p "$LOGS"

if [ -s "$PIDS" ]; then
  alive=""
  while read -r pid name; do
    [ -n "$pid" ] && kill -0 "$pid" 2>/dev/null && alive="$alive $pid($name)"
  done < "$PIDS"
  if [ -n "$alive" ]; then
    echo "stand-ins already running:$alive (stubs/stop.sh stops them)"
    exit 0
  fi
fi
: > "$PIDS"

port_open() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }

# start NAME SCRIPT PORT...
start() {
  local name="$1" script="$2"; shift 2
  local port
  for port in "$@"; do
    if port_open "$port"; then
      echo "$name not started: port $port is already in use by another process" >&2
      return 1
    fi
  done
  nohup node "$script" > "$LOGS/$name.log" 2>&1 < /dev/null &
  local pid=$!
  echo "$pid $name" >> "$PIDS"
  for port in "$@"; do
    local i=0
    until port_open "$port"; do
      if ! kill -0 "$pid" 2>/dev/null; then
        echo "$name exited before port $port answered; see $LOGS/$name.log" >&2
        cat "$LOGS/$name.log" >&2
        return 1
      fi
      i=$((i + 1))
      if [ "$i" -ge 100 ]; then
        echo "$name: port $port did not answer within 20 s; see $LOGS/$name.log" >&2
        return 1
      fi
      sleep 0.2
    done
  done
  if ! kill -0 "$pid" 2>/dev/null; then
    echo "$name exited after start; see $LOGS/$name.log" >&2
    return 1
  fi
  echo "$name started (pid $pid, ports $*)"
}

rc=0
start services "$DIR/services/server.js" "${STUB_PORT:-18080}" "${PRINT_PORT:-10101}" || rc=1
if [ -f "$DIR/fastdfs/server.js" ]; then
  start fastdfs "$DIR/fastdfs/server.js" "${FDFS_TRACKER_PORT:-22122}" "${FDFS_STORAGE_PORT:-23000}" \
    "${FDFS_HTTP_PORT:-8888}" || rc=1
fi
exit $rc
