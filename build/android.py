#!/usr/bin/env python3
"""The Android part of the Maven build (no Android Gradle plugin here).

Run by the pom in generate-sources, after dependency:copy-dependencies put every AAR under
<buildDir>/aars. It
1. unpacks each AAR and puts its classes.jar and libs/*.jar into <buildDir>/classes
   (androidx copies last, so they win where the support library repeats a class);
2. merges the app's res and every AAR's res into one folder that aapt 1 accepts;
3. runs Debian's aapt against framework-res.apk, giving <buildDir>/resources.ap_ and R.txt;
4. writes the R classes: the app's, and one per AAR package with just that AAR's names;
5. writes Robolectric's com/android/tools/test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
APP_PACKAGE = "com.milanix.sports"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
AAPT_NS = "http://schemas.android.com/aapt"
ANDROIDX_GROUPS = ("androidx.", "com.google.android.material", "com.qmuiteam", "pub.devrel")
DROPPED = {"eat-comment", "skip", "public", "java-symbol", "overlayable", "public-group", "staging-public-group"}
SUFFIX = "_ax"
for prefix, uri in (("android", ANDROID_NS), ("aapt", AAPT_NS), ("app", "http://schemas.android.com/apk/res-auto"),
                    ("tools", "http://schemas.android.com/tools")):
    ET.register_namespace(prefix, uri)


def unpack_aars():
    """Returns [(world, package, dir)] with the support world first, then the androidx world."""
    libs = []
    aar_root = os.path.join(BUILD, "aars")
    for dirpath, _, files in os.walk(aar_root):
        for f in files:
            if not f.endswith(".aar"):
                continue
            group = ".".join(os.path.relpath(dirpath, aar_root).split(os.sep)[:-2])
            out = os.path.join(BUILD, "aar", group + "." + f[:-4])
            if not os.path.isdir(out):
                with zipfile.ZipFile(os.path.join(dirpath, f)) as z:
                    z.extractall(out)
            package = ET.parse(os.path.join(out, "AndroidManifest.xml")).getroot().get("package")
            world = "androidx" if group.startswith(ANDROIDX_GROUPS) else "support"
            libs.append((world, package, out))
    libs.sort(key=lambda l: (l[0] == "androidx", l[2]))
    classes = os.path.join(BUILD, "classes")
    stamp = os.path.join(classes, ".aar-classes")
    if not os.path.exists(stamp):
        for _, _, out in libs:
            jars = [os.path.join(out, "classes.jar")]
            libdir = os.path.join(out, "libs")
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in sorted(os.listdir(libdir)) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
        open(stamp, "w").close()
    return libs


def res_type(folder):
    return folder.split("-")[0]


def merge_res(libs):
    merged = os.path.join(BUILD, "res-merged")
    shutil.rmtree(merged, ignore_errors=True)
    sources = [("app", APP_RES)] + [(w, os.path.join(d, "res")) for w, _, d in libs]
    sources = [(w, d) for w, d in sources if os.path.isdir(d)]

    # files: find (type, name) pairs whose androidx copy differs from the support copy
    files = {}  # (folder, file) -> (world, path)
    renamed = set()
    for world, res in sources:
        for folder in sorted(os.listdir(res)):
            if folder.startswith("values"):
                continue
            for f in sorted(os.listdir(os.path.join(res, folder))):
                path = os.path.join(res, folder, f)
                key = (folder, f)
                if key not in files:
                    files[key] = (world, path)
                elif world == "androidx" and files[key][0] == "support" and open(path, "rb").read() != open(files[key][1], "rb").read():
                    renamed.add((res_type(folder), f.split(".")[0]))
    ref = re.compile(r"@(\+?)(layout|drawable|color|anim|animator|interpolator|menu|xml|mipmap|font|raw)/([A-Za-z0-9_.]+)")

    def rewrite(text):
        return ref.sub(lambda m: "@%s%s/%s" % (m.group(1), m.group(2), m.group(3) + SUFFIX
                                               if (m.group(2), m.group(3)) in renamed else m.group(3)), text)

    written = set()
    inline = [0]
    for world, res in sources:
        for folder in sorted(os.listdir(res)):
            if folder.startswith("values"):
                continue
            for f in sorted(os.listdir(os.path.join(res, folder))):
                name, ext = f.split(".")[0], f[len(f.split(".")[0]):]
                if world == "androidx" and (res_type(folder), name) in renamed:
                    name += SUFFIX
                key = (folder, name + ext)
                if key in written:
                    continue
                written.add(key)
                os.makedirs(os.path.join(merged, folder), exist_ok=True)
                src, dst = os.path.join(res, folder, f), os.path.join(merged, folder, name + ext)
                if ext == ".xml":
                    text = open(src, encoding="utf-8").read()
                    if world == "androidx":
                        text = rewrite(text)
                    if "aapt:attr" in text:
                        text = extract_inline(text, merged, folder, name, inline)
                    open(dst, "w", encoding="utf-8").write(text)
                else:
                    shutil.copyfile(src, dst)

    # values: the first definition of (qualifier, type, name) wins; attrs and styleables are unions
    values, attrs, styleables, ids = {}, {}, {}, set()
    for world, res in sources:
        for folder in sorted(os.listdir(res)):
            if not folder.startswith("values"):
                continue
            for f in sorted(os.listdir(os.path.join(res, folder))):
                if not f.endswith(".xml"):
                    continue
                text = open(os.path.join(res, folder, f), encoding="utf-8").read()
                if world == "androidx":
                    text = rewrite(text)
                for el in ET.fromstring(text.encode("utf-8")):
                    if not isinstance(el.tag, str) or el.tag in DROPPED:
                        continue
                    if el.tag == "attr":
                        add_attr(attrs, el)
                    elif el.tag == "declare-styleable":
                        members = styleables.setdefault(el.get("name"), [])
                        for a in el.findall("attr"):
                            if not a.get("name").startswith("android:"):
                                add_attr(attrs, a)
                            if a.get("name") not in members:
                                members.append(a.get("name"))
                    elif el.tag == "id" or (el.tag == "item" and el.get("type") == "id"):
                        ids.add(el.get("name"))
                    else:
                        key = (folder, el.get("type") if el.tag == "item" else el.tag, el.get("name"))
                        values.setdefault(key, el)
    # every id used anywhere is declared, as aapt 1 rejects forward references
    for dirpath, _, fs in os.walk(merged):
        for f in fs:
            if f.endswith(".xml"):
                ids.update(re.findall(r"@\+?id/([A-Za-z0-9_]+)", open(os.path.join(dirpath, f), encoding="utf-8").read()))
    for el in values.values():
        ids.update(re.findall(r"@\+?id/([A-Za-z0-9_]+)", ET.tostring(el, encoding="unicode")))
    by_folder = {}
    for (folder, _, _), el in values.items():
        by_folder.setdefault(folder, []).append(el)
    base = by_folder.setdefault("values", [])
    for name in sorted(ids):
        base.append(ET.Element("item", {"type": "id", "name": name}))
    for name, (formats, children) in sorted(attrs.items()):
        a = ET.Element("attr", {"name": name})
        if formats:
            a.set("format", "|".join(sorted(formats)))
        a.extend(children.values())
        base.append(a)
    for name, members in sorted(styleables.items()):
        s = ET.Element("declare-styleable", {"name": name})
        for m in members:
            ET.SubElement(s, "attr", {"name": m})
        base.append(s)
    for folder, els in by_folder.items():
        root = ET.Element("resources")
        for el in els:
            el.tail = "\n"
            root.append(el)
        os.makedirs(os.path.join(merged, folder), exist_ok=True)
        ET.ElementTree(root).write(os.path.join(merged, folder, "values.xml"), encoding="utf-8", xml_declaration=True)
    return merged, renamed


def add_attr(attrs, el):
    formats, children = attrs.setdefault(el.get("name"), (set(), {}))
    if el.get("format"):
        formats.update(el.get("format").split("|"))
    for c in el:
        if isinstance(c.tag, str):
            children.setdefault((c.tag, c.get("name")), c)
    kinds = {t for t, _ in children}
    if len(kinds) > 1:  # an attr is either enum or flag: keep the first kind met
        first = next(iter(children))[0]
        for k in [k for k in children if k[0] != first]:
            del children[k]


def extract_inline(text, merged, folder, name, counter):
    """aapt 2 inline resources (<aapt:attr>) become files of their own."""
    root = ET.fromstring(text.encode("utf-8"))
    for parent in root.iter():
        for inline in [c for c in parent if c.tag == "{%s}attr" % AAPT_NS]:
            counter[0] += 1
            new = "%s__%d" % (name, counter[0])
            child = [c for c in inline if isinstance(c.tag, str)][0]
            ET.ElementTree(child).write(os.path.join(merged, folder, new + ".xml"), encoding="utf-8", xml_declaration=True)
            attr = inline.get("name")
            if attr.startswith("android:"):
                attr = "{%s}%s" % (ANDROID_NS, attr[8:])
            parent.set(attr, "@%s/%s" % (res_type(folder), new))
            parent.remove(inline)
    return ET.tostring(root, encoding="unicode")


def run_aapt(merged):
    gen = os.path.join(BUILD, "aapt-gen")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    subprocess.run(["aapt", "package", "-f", "-m", "--no-version-vectors", "-M", MANIFEST, "-S", merged,
                    "-I", FRAMEWORK, "-F", os.path.join(BUILD, "resources.ap_"), "-J", gen,
                    "--output-text-symbols", gen], check=True)
    return gen


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, entries):
    out = os.path.join(BUILD, "generated-sources/r", package.replace(".", "/"))
    os.makedirs(out, exist_ok=True)
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted({t for t, _ in entries}):
        lines.append("    public static final class %s {" % rtype)
        for (t, name), (jtype, value) in sorted(entries.items()):
            if t == rtype:
                value = value if jtype == "int" else "{" + value.strip("{} ") + "}"
                lines.append("        public static final %s %s = %s;" % (jtype, name, value))
        lines.append("    }")
    lines.append("}")
    open(os.path.join(out, "R.java"), "w").write("\n".join(lines) + "\n")


def main():
    libs = unpack_aars()
    merged, renamed = merge_res(libs)
    gen = run_aapt(merged)
    app = read_symbols(os.path.join(gen, "R.txt"))
    shutil.rmtree(os.path.join(BUILD, "generated-sources/r"), ignore_errors=True)
    write_r(APP_PACKAGE, app)
    packages = {}
    for world, package, d in libs:
        rtxt = os.path.join(d, "R.txt")
        if package == APP_PACKAGE or not os.path.exists(rtxt):
            continue
        entries = packages.setdefault(package, {})
        for (t, name) in read_symbols(rtxt):
            key = (t, name + SUFFIX) if world == "androidx" and (t, name) in renamed else (t, name)
            if key in app:
                entries[(t, name)] = app[key]
    for package, entries in packages.items():
        write_r(package, entries)
    config = os.path.join(BUILD, "robolectric/com/android/tools")
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, "test_config.properties"), "w").write(
        "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
        % (MANIFEST, os.path.join(BUILD, "resources.ap_"), APP_PACKAGE))


main()
