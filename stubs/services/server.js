#!/usr/bin/env node
/*
 * STAND-IN FOR OUTSIDE SERVICES - not part of the product.
 *
 * mes-base calls HTTP services of other systems that do not exist on this machine (WMS, FB WMS,
 * FLS, MCS, EAP, the item-code sync, the YB real-time/scheduling service, the store service and
 * the label print service). This one program stands in for all of them so that the calls can be
 * made and checked. It keeps in memory what it receives and answers from what it holds; nothing
 * is written to disk. Node.js 20, no npm dependencies.
 *
 *   127.0.0.1:18080  /wms /fbwms /fls /mcs /eap /itemcode /yb /store   (settings point here)
 *   127.0.0.1:10101  /api/showPrint /api/print                          (print service, docIp)
 *
 *   GET  /_received[?service=wms]  what each service received (on either port)
 *   GET  /_state[?service=yb]      what each service holds
 *   POST /_reset[?service=yb]      forget everything (or one service)
 *   POST /yb/_machineCapacity, /yb/_paintingLineDetail, /yb/_crystal, /store/_inventory,
 *        /store/_material, /itemcode/_items   load data (a JSON object or an array of them)
 *
 * The YB and store paths are the ones chosen in core.api.system.YbFeignClients and
 * StoreFeignClients; the real services' paths are not known. See README.md.
 * Env: STUB_HOST (127.0.0.1), STUB_PORT (18080), PRINT_PORT (10101).
 */
'use strict';

const http = require('http');
const { URL, URLSearchParams } = require('url');

const HOST = process.env.STUB_HOST || '127.0.0.1';
const PORT = parseInt(process.env.STUB_PORT || '18080', 10);
const PRINT_PORT = parseInt(process.env.PRINT_PORT || '10101', 10);

const SERVICES = ['wms', 'fbwms', 'fls', 'mcs', 'eap', 'itemcode', 'yb', 'store', 'print'];

// ---------------------------------------------------------------- state

let seq = 0;
let received;   // service -> [{seq, time, method, path, query, contentType, headers, body}]
let state;      // service -> what it holds

function freshState(svc) {
  switch (svc) {
    case 'wms': return { inputRules: [], outRules: [], lotCombineRules: [] };
    case 'fbwms': return { spellRules: [] };
    case 'fls': return { ruleRequests: [] };
    case 'mcs': return { lineSorting: [] };
    case 'eap': return { specByEquipment: {} };
    case 'itemcode': return { items: {}, syncRequests: [] };
    case 'yb': return {
      machineCapacityByEquipment: {}, capacityUpdates: [], buttonClicks: [], standbyByEquipment: {},
      paintingLineDetails: [], crystals: [],
    };
    case 'store': return { materials: [], inventory: [] };
    case 'print': return { jobs: [], previews: [] };
    default: return {};
  }
}

function reset(svc) {
  if (svc) {
    received[svc] = [];
    state[svc] = freshState(svc);
    return;
  }
  received = {};
  state = {};
  for (const s of SERVICES) {
    received[s] = [];
    state[s] = freshState(s);
  }
}
reset();

// ---------------------------------------------------------------- helpers

function ok(data, message) {
  return { code: 200, message: message || 'SUCCESS', data: data === undefined ? null : data };
}

function fail(message, code) {
  return { code: code || 400, message, data: null };
}

function send(res, status, obj) {
  const text = typeof obj === 'string' ? obj : JSON.stringify(obj);
  res.writeHead(status, { 'Content-Type': 'application/json;charset=UTF-8' });
  res.end(text);
}

function asList(body) {
  if (body === undefined || body === null || body === '') return [];
  return Array.isArray(body) ? body : [body];
}

function same(a, b) {
  return a !== undefined && a !== null && b !== undefined && b !== null && String(a) === String(b);
}

/** Replaces the element with the same key value (when the key is set), or appends. */
function upsert(list, item, key) {
  if (item && item[key] !== undefined && item[key] !== null) {
    const i = list.findIndex((x) => same(x[key], item[key]));
    if (i >= 0) {
      list[i] = item;
      return;
    }
  }
  list.push(item);
}

function parseMultipart(buf, contentType) {
  const m = /boundary=(?:"([^"]+)"|([^;]+))/i.exec(contentType);
  if (!m) return {};
  const boundary = '--' + (m[1] || m[2]).trim();
  const out = {};
  const text = buf.toString('utf8');
  for (const part of text.split(boundary)) {
    const sep = part.indexOf('\r\n\r\n');
    if (sep < 0) continue;
    const head = part.slice(0, sep);
    const name = /name="([^"]*)"/i.exec(head);
    if (!name) continue;
    let value = part.slice(sep + 4);
    if (value.endsWith('\r\n')) value = value.slice(0, -2);
    const file = /filename="([^"]*)"/i.exec(head);
    out[name[1]] = file ? { filename: file[1], size: Buffer.byteLength(value) } : value;
  }
  return out;
}

function parseBody(buf, contentType) {
  if (!buf.length) return null;
  const ct = (contentType || '').toLowerCase();
  if (ct.includes('multipart/form-data')) return parseMultipart(buf, contentType);
  const text = buf.toString('utf8');
  if (ct.includes('application/x-www-form-urlencoded')) {
    const out = {};
    for (const [k, v] of new URLSearchParams(text)) out[k] = v;
    return out;
  }
  try {
    return JSON.parse(text);
  } catch (e) {
    return text;
  }
}

/** A form field "data" holding JSON text (the print service's input). */
function jsonField(body, field) {
  if (!body || typeof body !== 'object') return undefined;
  const v = body[field];
  if (typeof v !== 'string') return v;
  try {
    return JSON.parse(v);
  } catch (e) {
    return v;
  }
}

// ---------------------------------------------------------------- the services
// Each handler gets (req) = {method, path (below the prefix), query (URLSearchParams), body}
// and returns [httpStatus, answer] or null for "no such path".

const handlers = {};

// WMS (spring.wmsServiceUrl): WmsInPutRuleListener, WmsOutRuleListener, RoundSpellRuleListener.
// They post the rule entity as JSON and ignore the answer body; only a 2xx status matters.
handlers.wms = (r) => {
  const s = state.wms;
  if (r.method !== 'POST') return null;
  const lists = { '/automated': 'inputRules', '/automaticDelivery': 'outRules', '/lotCombineRule': 'lotCombineRules' };
  const key = lists[r.path];
  if (!key) return null;
  if (!r.body || typeof r.body !== 'object') return [200, fail('请求体不是JSON对象')];
  for (const rule of asList(r.body)) upsert(s[key], rule, 'id');
  return [200, ok({ kind: key, id: r.body.id === undefined ? null : r.body.id, held: s[key].length }, '接收成功')];
};

// FB WMS (spring.fbWmsServiceUrl): FbSpellRuleListener posts SquareSpellRuleLssueDto; the answer
// is only logged.
handlers.fbwms = (r) => {
  if (r.method !== 'POST' || r.path !== '/MES/rulesIssu') return null;
  if (!r.body || typeof r.body !== 'object') return [200, fail('请求体不是JSON对象')];
  state.fbwms.spellRules.push(r.body);
  return [200, ok({ held: state.fbwms.spellRules.length }, '规则下发成功')];
};

// FLS (spring.flsServiceUrl): ProductAssemblyConfigListener posts {reqCode, mode:"rules", rules:[..]}
// to <flsServiceUrl>/fls/zh6/mes.fls; the answer is only logged.
handlers.fls = (r) => {
  if (r.method !== 'POST' || r.path !== '/fls/zh6/mes.fls') return null;
  const b = r.body;
  if (!b || typeof b !== 'object') return [200, { code: '1', message: '请求体不是JSON对象', reqCode: null }];
  if (!b.reqCode) return [200, { code: '1', message: '缺少reqCode', reqCode: null }];
  state.fls.ruleRequests.push(b);
  return [200, { code: '0', message: '成功', reqCode: b.reqCode, data: { mode: b.mode, rules: asList(b.rules).length } }];
};

// MCS (spring.mcsServiceUrl): SortingConfigServiceImpl posts a JSON array of LineSortingDto (header
// token) and parses the answer as a JSON object.
handlers.mcs = (r) => {
  if (r.method !== 'POST' || r.path !== '/MCS_SERVER_DATA/MK/WMS/LineSortingConf/saveAll') return null;
  if (!Array.isArray(r.body)) return [200, fail('请求体应为JSON数组')];
  for (const row of r.body) state.mcs.lineSorting.push(row);
  return [200, ok({ saved: r.body.length, held: state.mcs.lineSorting.length }, '保存成功')];
};

// EAP (spring.eapServiceUrl): MachineCapacityKfController posts MachineCapacityKfVo
// {equipNo, spec, pnType, sideLen, ybProductGrade, doPant, stickCount}; the answer is ignored, but a
// 4xx/5xx would reach the caller.
handlers.eap = (r) => {
  if (r.method !== 'POST' || r.path !== '/dataHander/specToBCS') return null;
  const b = r.body;
  if (!b || typeof b !== 'object' || Array.isArray(b)) return [400, fail('请求体应为JSON对象')];
  if (!b.equipNo) return [400, fail('缺少equipNo')];
  state.eap.specByEquipment[b.equipNo] = b;
  return [200, ok({ equipNo: b.equipNo, spec: b.spec === undefined ? null : b.spec }, '规格下发成功')];
};

// Item-code sync (synItemCode.url): MaterialModelController GETs <url>/<itemNo>; only an exception
// (for example a 4xx/5xx) counts as failure there.
handlers.itemcode = (r) => {
  const s = state.itemcode;
  if (r.method === 'POST' && r.path === '/_items') {
    const list = asList(r.body);
    for (const it of list) {
      const no = it && (it.itemNo || it.code);
      if (no) s.items[no] = it;
    }
    return [200, ok({ loaded: list.length, held: Object.keys(s.items).length })];
  }
  if (r.method !== 'GET') return null;
  const itemNo = decodeURIComponent(r.path.replace(/^\//, ''));
  if (!itemNo || itemNo.includes('/')) return null;
  s.syncRequests.push(itemNo);
  const item = s.items[itemNo] || null;
  return [200, ok({ itemNo, item }, item ? '同步成功' : '已接收同步请求，未持有该物料')];
};

// YB (yb.url), the paths of core.api.system.YbFeignClients.
handlers.yb = (r) => {
  const s = state.yb;
  const p = r.path;
  // --- loading
  if (r.method === 'POST' && p === '/_machineCapacity') {
    const list = asList(r.body);
    for (const mc of list) {
      if (!mc || !mc.equipmentCode) return [400, fail('每条设备产能都需要equipmentCode')];
      s.machineCapacityByEquipment[mc.equipmentCode] = mc;
    }
    return [200, ok({ loaded: list.length, held: Object.keys(s.machineCapacityByEquipment).length })];
  }
  if (r.method === 'POST' && p === '/_paintingLineDetail') {
    const list = asList(r.body);
    for (const d of list) {
      if (!d || d.no === undefined) return [400, fail('每条拉棒明细都需要no')];
      upsert(s.paintingLineDetails, d, 'id');
    }
    return [200, ok({ loaded: list.length, held: s.paintingLineDetails.length })];
  }
  if (r.method === 'POST' && p === '/_crystal') {
    const list = asList(r.body);
    for (const c of list) {
      if (!c || c.id === undefined) return [400, fail('每条长晶数据都需要id')];
      upsert(s.crystals, c, 'id');
    }
    return [200, ok({ loaded: list.length, held: s.crystals.length })];
  }
  // --- the client's calls
  if (r.method === 'GET' && p === '/api/yb/machineCapacity/query') {
    const code = r.query.get('equipmentCode');
    if (!code) return [200, fail('缺少equipmentCode')];
    const mc = s.machineCapacityByEquipment[code];
    return [200, mc ? ok(mc) : ok(null, '设备【' + code + '】无产能信息')];
  }
  if (r.method === 'POST' && p === '/api/yb/machineCapacity/update') {
    const id = r.query.get('id');
    if (!id || !/^-?\d+$/.test(id)) return [200, fail('缺少或错误的设备产能id')];
    s.capacityUpdates.push({ id: parseInt(id, 10), time: new Date().toISOString() });
    return [200, ok({ id: parseInt(id, 10), updates: s.capacityUpdates.length }, '排程设备产能已更新')];
  }
  if (r.method === 'POST' && p === '/api/yb/buttonClick') {
    const b = r.body;
    if (!b || typeof b !== 'object' || !b.equipmentCode || !b.buttonName) {
      return [200, fail('需要equipmentCode和buttonName')];
    }
    s.buttonClicks.push(b);
    if (b.buttonName === '开始待机') s.standbyByEquipment[b.equipmentCode] = true;
    else if (b.buttonName === '结束待机') s.standbyByEquipment[b.equipmentCode] = false;
    const standby = s.standbyByEquipment[b.equipmentCode];
    return [200, ok({ equipmentCode: b.equipmentCode, buttonName: b.buttonName, standby: standby === undefined ? null : standby })];
  }
  if (r.method === 'POST' && p === '/api/yb/paintingLineDetail/listByNos') {
    if (!Array.isArray(r.body)) return [200, fail('请求体应为加工单号数组')];
    const nos = r.body.map(String);
    return [200, ok(s.paintingLineDetails.filter((d) => nos.includes(String(d.no))))];
  }
  if (r.method === 'POST' && p === '/api/yb/longCrystal/listByIds') {
    if (!Array.isArray(r.body)) return [200, fail('请求体应为长晶ID数组')];
    const ids = r.body.filter((x) => x !== null && x !== undefined).map(String);
    return [200, ok(s.crystals.filter((c) => ids.includes(String(c.id))))];
  }
  return null;
};

// Store (store.url), the paths of core.api.system.StoreFeignClients.
handlers.store = (r) => {
  const s = state.store;
  const p = r.path;

  function syncMaterials(list) {
    for (const m of list) {
      if (!m || (m.materialId === undefined && !m.materialCode)) return false;
      upsert(s.materials, m, m.materialId !== undefined && m.materialId !== null ? 'materialId' : 'materialCode');
    }
    return true;
  }

  /** An inventory row as answered: materialModelCode/-Name filled from the synced material (by id or code). */
  function view(inv) {
    const out = Object.assign({}, inv);
    const mat = s.materials.find((m) => same(m.materialId, inv.materialId) || same(m.materialCode, inv.materialModelCode));
    if (mat) {
      if (out.materialModelCode === undefined || out.materialModelCode === null) out.materialModelCode = mat.materialCode;
      if (out.materialModelName === undefined || out.materialModelName === null) out.materialModelName = mat.materialName;
    }
    return out;
  }

  // --- loading
  if (r.method === 'POST' && p === '/_inventory') {
    const list = asList(r.body);
    for (const inv of list) {
      if (!inv || !inv.batchNo) return [400, fail('每条库存都需要batchNo')];
      const i = s.inventory.findIndex((x) => same(x.batchNo, inv.batchNo) && same(x.warehouseCode, inv.warehouseCode));
      if (i >= 0) s.inventory[i] = inv; else s.inventory.push(inv);
    }
    return [200, ok({ loaded: list.length, held: s.inventory.length })];
  }
  if (r.method === 'POST' && p === '/_material') {
    const list = asList(r.body);
    if (!syncMaterials(list)) return [400, fail('每条物料都需要materialId或materialCode')];
    return [200, ok({ loaded: list.length, held: s.materials.length })];
  }
  // --- the client's calls
  if (r.method === 'POST' && p === '/api/store/material/sync') {
    if (!Array.isArray(r.body)) return [200, fail('请求体应为物料数组')];
    if (!syncMaterials(r.body)) return [200, fail('每条物料都需要materialId或materialCode')];
    return [200, ok({ synced: r.body.length, held: s.materials.length }, '同步成功')];
  }
  if (r.method === 'GET' && p === '/api/store/inventory/findByBatchNo') {
    const batchNo = r.query.get('batchNo');
    if (!batchNo) return [200, fail('缺少批次号')];
    const inv = s.inventory.find((x) => same(x.batchNo, batchNo));
    return [200, inv ? ok(view(inv)) : fail('批次号【' + batchNo + '】未查到库存')];
  }
  if (r.method === 'GET' && p === '/api/store/inventory/getByBatchNoAndWarehouseCode') {
    const batchNo = r.query.get('batchNo');
    const wh = r.query.get('warehouseCode');
    if (!batchNo || !wh) return [200, fail('缺少批次号或仓库编码')];
    const inv = s.inventory.find((x) => same(x.batchNo, batchNo) && same(x.warehouseCode, wh));
    return [200, inv ? ok(view(inv)) : fail('仓库【' + wh + '】中批次号【' + batchNo + '】未查到库存')];
  }
  return null;
};

// Print service (port 10101, PrintService): a form (urlencoded or multipart) whose field "data" is
// the JSON of PrintInfoDto; the answer is parsed as Result.
handlers.print = (r) => {
  if (r.method !== 'POST' || (r.path !== '/api/print' && r.path !== '/api/showPrint')) return null;
  const info = jsonField(r.body, 'data');
  if (!info || typeof info !== 'object') return [200, fail('缺少打印数据data')];
  const s = state.print;
  if (r.path === '/api/showPrint') {
    // A preview is one rendered page for each record of info.data (a JSON array text), given back
    // as a list of strings; the caller shows the first one.
    let records = info.data;
    try { if (typeof records === 'string') records = JSON.parse(records); } catch (e) { records = [records]; }
    if (!Array.isArray(records)) records = [records];
    const pages = records.map((rec, i) => (info.templateAddress || '') + '#' + (i + 1) + ':' + JSON.stringify(rec));
    s.previews.push({ info, pages });
    return [200, ok(pages, '预览成功')];
  }
  const job = { jobId: s.jobs.length + 1, printerName: info.printerName === undefined ? null : info.printerName, info };
  s.jobs.push(job);
  return [200, ok({ jobId: job.jobId, printerName: job.printerName }, '打印成功')];
};

// ---------------------------------------------------------------- the servers

function control(req, res, url) {
  const svc = url.searchParams.get('service');
  if (svc && !SERVICES.includes(svc)) {
    send(res, 400, fail('unknown service ' + svc + '; one of ' + SERVICES.join(',')));
    return true;
  }
  if (url.pathname === '/_received' && req.method === 'GET') {
    send(res, 200, svc ? received[svc] : received);
    return true;
  }
  if (url.pathname === '/_state' && req.method === 'GET') {
    send(res, 200, svc ? state[svc] : state);
    return true;
  }
  if (url.pathname === '/_reset' && req.method === 'POST') {
    reset(svc || undefined);
    send(res, 200, ok({ reset: svc || 'all' }));
    return true;
  }
  return false;
}

function serve(print) {
  return http.createServer((req, res) => {
    const chunks = [];
    req.on('data', (c) => chunks.push(c));
    req.on('end', () => {
      let url;
      try {
        url = new URL(req.url, 'http://stand-in');
      } catch (e) {
        send(res, 400, fail('bad url'));
        return;
      }
      const buf = Buffer.concat(chunks);
      const contentType = req.headers['content-type'] || '';
      const body = parseBody(buf, contentType);
      if (control(req, res, url)) return;

      let svc;
      let path;
      if (print) {
        svc = 'print';
        path = url.pathname;
      } else {
        const m = /^\/([^/]+)(\/.*)?$/.exec(url.pathname);
        svc = m && SERVICES.includes(m[1]) && m[1] !== 'print' ? m[1] : null;
        path = m && m[2] ? m[2] : '/';
      }
      if (!svc) {
        send(res, 404, fail('no stand-in service at ' + url.pathname, 404));
        return;
      }
      const r = { method: req.method, path, query: url.searchParams, body };
      const isLoad = path.startsWith('/_');
      let answer;
      try {
        answer = handlers[svc](r);
      } catch (e) {
        answer = [500, fail('stand-in error: ' + e.message, 500)];
      }
      if (!isLoad) {
        received[svc].push({
          seq: ++seq,
          time: new Date().toISOString(),
          method: req.method,
          path,
          query: Object.fromEntries(url.searchParams),
          contentType,
          headers: pick(req.headers, ['token', 'authorization', 'accept']),
          body,
          answered: answer ? answer[0] : 404,
        });
      }
      if (!answer) {
        send(res, 404, fail('stand-in ' + svc + ' has no ' + req.method + ' ' + path, 404));
        return;
      }
      send(res, answer[0], answer[1]);
    });
  });
}

function pick(obj, keys) {
  const out = {};
  for (const k of keys) if (obj[k] !== undefined) out[k] = obj[k];
  return out;
}

function listen(server, port, what) {
  server.on('error', (e) => {
    console.error('stand-in: cannot listen on ' + HOST + ':' + port + ' (' + what + '): ' + e.message);
    process.exit(1);
  });
  server.listen(port, HOST, () => console.log('stand-in ' + what + ' listening on http://' + HOST + ':' + port));
}

listen(serve(false), PORT, 'services (/wms /fbwms /fls /mcs /eap /itemcode /yb /store)');
listen(serve(true), PRINT_PORT, 'print service');

for (const sig of ['SIGINT', 'SIGTERM']) process.on(sig, () => process.exit(0));
