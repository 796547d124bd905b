#!/usr/bin/env node
/*
 * STAND-IN for a FastDFS tracker + storage server, for local runs and tests only.
 * It is NOT FastDFS. It speaks just the part of the FastDFS binary protocol that the
 * tobato fastdfs-client 1.27.2 sends for FastFileStorageClient.uploadFile(...) and
 * uploadImageAndCrtThumbImage(...):
 *   tracker (default 127.0.0.1:22122): 101 QUERY_STORE_WITHOUT_GROUP_ONE
 *   storage (default 127.0.0.1:23000): 11 UPLOAD_FILE, 21 UPLOAD_SLAVE_FILE (thumbnail),
 *                                      13 SET_METADATA
 *   both: 111 ACTIVE_TEST (pool check), 82 QUIT
 * Any other command gets status 22 (EINVAL). Stored bytes live under $FDFS_DATA_DIR
 * (default: the data/ folder next to this file) as <group>/M00/XX/YY/<name>.<ext>, and are
 * served back over HTTP (default 127.0.0.1:8888) at /<group>/M00/XX/YY/<name>.<ext>, the
 * address that fdfs.web-server-url + StorePath.getFullPath() gives.
 *
 * Packet = header (8-byte big-endian body length, 1-byte cmd, 1-byte status) + body.
 * Answers use cmd 100 (RESP); status 0 = ok, otherwise an errno.
 * Node.js 20, no dependencies.
 */
'use strict';

const net = require('net');
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');

const HOST = process.env.FDFS_HOST || '127.0.0.1';
const TRACKER_PORT = parseInt(process.env.FDFS_TRACKER_PORT || '22122', 10);
const STORAGE_PORT = parseInt(process.env.FDFS_STORAGE_PORT || '23000', 10);
const HTTP_PORT = parseInt(process.env.FDFS_HTTP_PORT || '8888', 10);
const GROUP = process.env.FDFS_GROUP || 'group1';
const DATA_DIR = path.resolve(process.env.FDFS_DATA_DIR || path.join(__dirname, 'data'));

// protocol constants (from the client's CmdConstants / OtherConstants)
const HEADER_LEN = 10;
const CMD_RESP = 100;
const CMD_QUIT = 82;
const CMD_ACTIVE_TEST = 111;
const TRACKER_QUERY_STORE_WITHOUT_GROUP_ONE = 101;
const STORAGE_UPLOAD_FILE = 11;
const STORAGE_SET_METADATA = 13;
const STORAGE_UPLOAD_SLAVE_FILE = 21;
const GROUP_NAME_LEN = 16;      // FDFS_GROUP_NAME_MAX_LEN
const IP_LEN = 15;              // FDFS_IPADDR_SIZE - 1
const EXT_LEN = 6;              // FDFS_FILE_EXT_NAME_MAX_LEN
const PREFIX_LEN = 16;          // FDFS_FILE_PREFIX_MAX_LEN
const ENOENT = 2, EEXIST = 17, EINVAL = 22, EIO = 5;

function log(...args) {
  console.log(new Date().toISOString(), '[fastdfs-stub]', ...args);
}

function fixedStr(s, len) {
  const b = Buffer.alloc(len); // zero padded
  Buffer.from(s, 'utf8').copy(b, 0, 0, len);
  return b;
}

function readStr(buf, off, len) {
  const b = buf.subarray(off, off + len);
  const z = b.indexOf(0);
  return (z >= 0 ? b.subarray(0, z) : b).toString('utf8');
}

function packet(status, body) {
  const b = body || Buffer.alloc(0);
  const h = Buffer.alloc(HEADER_LEN);
  h.writeBigInt64BE(BigInt(b.length), 0);
  h[8] = CMD_RESP;
  h[9] = status;
  // one write: the client reads header and body with single read() calls
  return Buffer.concat([h, b]);
}

function storePathBody(group, p) {
  return Buffer.concat([fixedStr(group, GROUP_NAME_LEN), Buffer.from(p, 'utf8')]);
}

/** Where a group/path is kept on disk; null if the path leaves the data folder. */
function diskPath(group, p) {
  const full = path.resolve(DATA_DIR, group, p);
  return full.startsWith(DATA_DIR + path.sep) ? full : null;
}

function writeFileAtomic(file, data) {
  fs.mkdirSync(path.dirname(file), { recursive: true });
  const tmp = file + '.tmp-' + process.pid + '-' + crypto.randomBytes(4).toString('hex');
  fs.writeFileSync(tmp, data);
  fs.renameSync(tmp, file);
}

function newFilePath(ext) {
  const r = crypto.randomBytes(22);
  const hex = (n) => n.toString(16).toUpperCase().padStart(2, '0');
  // 20 bytes -> 27 base64url chars, like FastDFS's FDFS_FILENAME_BASE64_LENGTH
  const name = r.subarray(2).toString('base64url');
  return `M00/${hex(r[0])}/${hex(r[1])}/${name}${ext ? '.' + ext : ''}`;
}

function cleanExt(ext) {
  return /^[A-Za-z0-9]*$/.test(ext) ? ext : null;
}

// ---- command handlers: (body) -> packet ----

function trackerCommand(cmd, body) {
  if (cmd === TRACKER_QUERY_STORE_WITHOUT_GROUP_ONE) {
    const port = Buffer.alloc(8);
    port.writeBigInt64BE(BigInt(STORAGE_PORT), 0);
    const res = Buffer.concat([fixedStr(GROUP, GROUP_NAME_LEN), fixedStr(HOST, IP_LEN), port, Buffer.from([0])]);
    log(`tracker: query store -> ${GROUP} ${HOST}:${STORAGE_PORT}`);
    return packet(0, res);
  }
  log(`tracker: unsupported cmd ${cmd}`);
  return packet(EINVAL);
}

function storageCommand(cmd, body) {
  switch (cmd) {
    case STORAGE_UPLOAD_FILE: {
      // store_path_index(1) file_size(8) ext(6) file bytes
      if (body.length < 15) return packet(EINVAL);
      const size = Number(body.readBigInt64BE(1));
      const ext = cleanExt(readStr(body, 9, EXT_LEN));
      const data = body.subarray(15);
      if (ext === null || data.length !== size) return packet(EINVAL);
      const p = newFilePath(ext);
      writeFileAtomic(diskPath(GROUP, p), data);
      log(`storage: upload ${size} bytes -> ${GROUP}/${p}`);
      return packet(0, storePathBody(GROUP, p));
    }
    case STORAGE_UPLOAD_SLAVE_FILE: {
      // master_name_len(8) file_size(8) prefix(16) ext(6) master_name file bytes
      if (body.length < 38) return packet(EINVAL);
      const nameLen = Number(body.readBigInt64BE(0));
      const size = Number(body.readBigInt64BE(8));
      const prefix = readStr(body, 16, PREFIX_LEN);
      const ext = cleanExt(readStr(body, 32, EXT_LEN));
      if (body.length < 38 + nameLen) return packet(EINVAL);
      const master = body.subarray(38, 38 + nameLen).toString('utf8');
      const data = body.subarray(38 + nameLen);
      if (ext === null || data.length !== size || !/^[A-Za-z0-9_.-]*$/.test(prefix)) return packet(EINVAL);
      const masterFile = diskPath(GROUP, master);
      if (!masterFile || !fs.existsSync(masterFile)) return packet(ENOENT);
      // slave name = master name without its extension + prefix + new extension
      const dot = master.lastIndexOf('.');
      const base = dot > master.lastIndexOf('/') ? master.substring(0, dot) : master;
      const p = base + prefix + (ext ? '.' + ext : '');
      const file = diskPath(GROUP, p);
      if (!file) return packet(EINVAL);
      if (fs.existsSync(file)) return packet(EEXIST);
      writeFileAtomic(file, data);
      log(`storage: upload slave ${size} bytes -> ${GROUP}/${p}`);
      return packet(0, storePathBody(GROUP, p));
    }
    case STORAGE_SET_METADATA: {
      // name_len(8) meta_len(8) op_flag(1) group(16) file name, meta ("k\x02v\x01k\x02v")
      if (body.length < 33) return packet(EINVAL);
      const nameLen = Number(body.readBigInt64BE(0));
      const metaLen = Number(body.readBigInt64BE(8));
      const op = String.fromCharCode(body[16]);
      const group = readStr(body, 17, GROUP_NAME_LEN);
      if (body.length !== 33 + nameLen + metaLen) return packet(EINVAL);
      const name = body.subarray(33, 33 + nameLen).toString('utf8');
      const meta = body.subarray(33 + nameLen).toString('utf8');
      const file = diskPath(group, name);
      if (!file || !fs.existsSync(file)) return packet(ENOENT);
      const parse = (s) => {
        const m = new Map();
        for (const rec of s.split('\x01')) {
          if (!rec) continue;
          const i = rec.indexOf('\x02');
          if (i >= 0) m.set(rec.substring(0, i), rec.substring(i + 1));
        }
        return m;
      };
      const metaFile = file + '-m';
      let merged = parse(meta);
      if (op === 'M' && fs.existsSync(metaFile)) {
        const old = parse(fs.readFileSync(metaFile, 'utf8'));
        for (const [k, v] of merged) old.set(k, v);
        merged = old;
      } else if (op !== 'O' && op !== 'M') {
        return packet(EINVAL);
      }
      const text = [...merged].map(([k, v]) => k + '\x02' + v).join('\x01');
      writeFileAtomic(metaFile, text);
      log(`storage: set metadata (${op}) ${group}/${name}: ${merged.size} item(s)`);
      return packet(0);
    }
    default:
      log(`storage: unsupported cmd ${cmd}`);
      return packet(EINVAL);
  }
}

// ---- framing: read whole packets off a socket, answer each in turn ----

function serveProtocol(port, name, handle) {
  const server = net.createServer((sock) => {
    let chunks = [];
    let have = 0;
    let need = HEADER_LEN;
    let head = null;

    const take = (n) => {
      const all = chunks.length === 1 ? chunks[0] : Buffer.concat(chunks, have);
      const out = all.subarray(0, n);
      const rest = all.subarray(n);
      chunks = rest.length ? [rest] : [];
      have = rest.length;
      return out;
    };

    sock.on('data', (d) => {
      chunks.push(d);
      have += d.length;
      while (have >= need) {
        if (!head) {
          const h = take(HEADER_LEN);
          const len = h.readBigInt64BE(0);
          if (len < 0n || len > BigInt(Number.MAX_SAFE_INTEGER)) { sock.destroy(); return; }
          head = { len: Number(len), cmd: h[8] };
          need = head.len;
        } else {
          const body = Buffer.from(take(need));
          const cmd = head.cmd;
          head = null;
          need = HEADER_LEN;
          if (cmd === CMD_QUIT) { sock.end(); return; }
          let res;
          try {
            res = cmd === CMD_ACTIVE_TEST ? packet(0) : handle(cmd, body);
          } catch (e) {
            log(`${name}: error on cmd ${cmd}: ${e.message}`);
            res = packet(EIO);
          }
          sock.write(res);
        }
      }
    });
    sock.on('error', () => {});
  });
  server.listen(port, HOST, () => log(`${name} listening on ${HOST}:${port}`));
  return server;
}

// ---- HTTP: serve stored files back ----

const TYPES = {
  png: 'image/png', jpg: 'image/jpeg', jpeg: 'image/jpeg', gif: 'image/gif', bmp: 'image/bmp',
  webp: 'image/webp', txt: 'text/plain; charset=utf-8', pdf: 'application/pdf',
  apk: 'application/vnd.android.package-archive', json: 'application/json', xml: 'application/xml',
  xls: 'application/vnd.ms-excel', xlsx: 'application/vnd.openxmlformats-officedocument.spreadsheetml.sheet',
};

function serveHttp() {
  const server = http.createServer((req, res) => {
    if (req.method !== 'GET' && req.method !== 'HEAD') {
      res.writeHead(405, { Allow: 'GET, HEAD' });
      return res.end();
    }
    let p;
    try {
      p = decodeURIComponent(new URL(req.url, 'http://x').pathname).replace(/^\/+/, '');
    } catch (e) {
      res.writeHead(400);
      return res.end();
    }
    // only <group>/M00/... data files, never metadata (-m) or temp files
    const m = /^([A-Za-z0-9_]+)\/(M00\/.+)$/.exec(p);
    const file = m && !/-m$|\.tmp-/.test(p) ? diskPath(m[1], m[2]) : null;
    let st = null;
    try { st = file && fs.statSync(file); } catch (e) { st = null; }
    if (!st || !st.isFile()) {
      res.writeHead(404, { 'Content-Type': 'text/plain' });
      return res.end('404 Not Found\n');
    }
    const ext = path.extname(file).substring(1).toLowerCase();
    res.writeHead(200, { 'Content-Type': TYPES[ext] || 'application/octet-stream', 'Content-Length': st.size });
    if (req.method === 'HEAD') return res.end();
    fs.createReadStream(file).pipe(res);
  });
  server.listen(HTTP_PORT, HOST, () => log(`http listening on ${HOST}:${HTTP_PORT}, data in ${DATA_DIR}`));
  return server;
}

fs.mkdirSync(DATA_DIR, { recursive: true });
const servers = [
  serveProtocol(TRACKER_PORT, 'tracker', trackerCommand),
  serveProtocol(STORAGE_PORT, 'storage', storageCommand),
  serveHttp(),
];
for (const s of servers) {
  s.on('error', (e) => { log(`cannot listen: ${e.message}`); process.exit(1); });
}
const stop = () => { for (const s of servers) s.close(); process.exit(0); };
process.on('SIGINT', stop);
process.on('SIGTERM', stop);
