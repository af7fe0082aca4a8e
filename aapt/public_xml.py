#!/usr/bin/env python3
"""Pins every resource that res/ defines to the id that the committed R.java files give it.

usage: public_xml.py RES_DIR OUT_VALUES_DIR R.java [R.java ...]
Writes OUT_VALUES_DIR/public.xml and ids.xml (aapt 1 checks public.xml before layouts add their
@+id/ ids, so every pinned id is declared there too)."""
import os, re, sys
import xml.etree.ElementTree as ET

res_dir, out_dir, r_files = sys.argv[1], sys.argv[2], sys.argv[3:]

ids = {}
for path in r_files:
    kind = None
    for line in open(path, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public static (?:final )?int (\w+) = (-?(?:0x[0-9a-fA-F]+|\d+));", line)
        if m and kind:
            ids.setdefault((kind, m.group(1)), int(m.group(2), 0) & 0xffffffff)

VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "array": "array",
              "string-array": "array", "integer-array": "array", "integer": "integer", "bool": "bool"}
defined = set()
res_names = {}  # R names a style "A_B" where res names it "A.B"
for folder in sorted(os.listdir(res_dir)):
    kind = folder.split("-")[0]
    for name in sorted(os.listdir(os.path.join(res_dir, folder))):
        path = os.path.join(res_dir, folder, name)
        if kind == "values":
            for el in ET.parse(path).getroot():
                t = VALUE_TAGS.get(el.tag) or (el.get("type") if el.tag == "item" else None)
                if t:
                    key = (t, el.get("name").replace(".", "_"))
                    defined.add(key)
                    res_names[key] = el.get("name")
            continue
        defined.add((kind, name.split(".")[0]))
        if name.endswith(".xml"):
            text = open(path, encoding="utf-8").read()
            defined |= {("id", i) for i in re.findall(r'"@\+id/(\w+)"', text)}

pinned = sorted((ids[k], k) for k in defined if k in ids)
os.makedirs(out_dir, exist_ok=True)
with open(os.path.join(out_dir, "public.xml"), "w") as f:
    f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
    for value, (t, n) in pinned:
        f.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, res_names.get((t, n), n), value))
    f.write("</resources>\n")
with open(os.path.join(out_dir, "ids.xml"), "w") as f:
    f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
    for value, (t, n) in pinned:
        if t == "id":
            f.write('    <item type="id" name="%s"/>\n' % n)
    f.write("</resources>\n")
