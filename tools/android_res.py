#!/usr/bin/env python3
"""Resource step of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks the AARs that maven-dependency-plugin copied to target/aar (and target/aar-test) and puts their classes
   into target/classes (target/test-classes).
2. Patches the unpacked library resources for Debian's aapt v1.
3. Builds src/main/res with the libraries' resources through aapt, with every id pinned to the app's hand-written
   R class (src/main/java/com/yimo/a/qbxj/R.java) by a generated public.xml. An R entry that has no resource gets a
   placeholder so that its id stays taken; the build fails when code or a layout uses such a placeholder, or when an
   id aapt gave differs from R.java.
4. Writes each library's R class, and Robolectric's test_config.properties.
Usage: python3 tools/android_res.py <project dir>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.yimo.a.qbxj"

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(base, "target")
android = os.path.join(target, "android")
gen_res = os.path.join(android, "gen-res")
app_res = os.path.join(base, "src", "main", "res")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
assets = os.path.join(base, "src", "main", "assets")
r_java = os.path.join(base, "src", "main", "java", *APP_PACKAGE.split("."), "R.java")
sources = [os.path.join(base, "src", "main", "java"), os.path.join(base, "stubs")]


def fail(message):
    sys.exit("android_res: " + message)


def unpack(aar_dir, classes_dir):
    """Unzips each AAR and extracts the classes of its jars into classes_dir; returns the unpacked folders."""
    out = []
    if not os.path.isdir(aar_dir):
        return out
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar"):
            continue
        dest = os.path.join(target, "aars", name[:-4])
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            aar.extractall(dest)
        jars = [os.path.join(dest, "classes.jar")]
        libs = os.path.join(dest, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_dir, [m for m in z.namelist() if m.endswith(".class") or m.endswith(".kotlin_module")])
        patch_res(os.path.join(dest, "res"))
        out.append(dest)
    return out


def patch_res(res):
    """aapt v1 reads neither <id name=".."/> nor a format on an android: attr inside a styleable."""
    if not os.path.isdir(res):
        return
    for folder in os.listdir(res):
        if not folder.startswith("values"):
            continue
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


def read_r_java():
    """(type, field) -> id of the app's R class."""
    fields, kind = {}, None
    with open(r_java, encoding="utf-8") as f:
        for line in f:
            m = re.match(r"\s*public static final class (\w+)", line)
            if m:
                kind = m.group(1)
            m = re.match(r"\s*public static final int (\w+) = (0x[0-9a-fA-F]+|\d+);", line)
            if m and kind:
                fields[(kind, m.group(1))] = int(m.group(2), 0)
    return fields


def res_dirs(libs):
    dirs = [gen_res]
    if os.path.isdir(app_res):
        dirs.append(app_res)
    dirs += [os.path.join(d, "res") for d in libs if os.path.isdir(os.path.join(d, "res"))]
    return dirs


def new_ids(dirs):
    """Every @+id/ of every resource folder: aapt v1 needs them declared before a forward @id/ use."""
    ids = set()
    for d in dirs:
        for folder, _, files in os.walk(d):
            for name in files:
                if name.endswith(".xml"):
                    with open(os.path.join(folder, name), encoding="utf-8", errors="replace") as f:
                        ids.update(re.findall(r"@\+id/([\w.]+)", f.read()))
    return ids


def run_aapt(dirs, out_dir):
    os.makedirs(out_dir, exist_ok=True)
    throwaway = os.path.join(out_dir, "r")
    os.makedirs(throwaway, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-m", "-J", throwaway,
           "-M", manifest, "-I", FRAMEWORK, "-F", os.path.join(out_dir, "resources.ap_"),
           "--output-text-symbols", out_dir]
    for d in dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    done = subprocess.run(cmd, capture_output=True, text=True)
    if done.returncode != 0:
        fail("aapt failed:\n" + done.stderr[-6000:])


def read_r_txt(path):
    """R.txt lines: 'int type name value' and 'int[] styleable name { .. }' -> {(type, name): (java type, value)}."""
    table = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.strip().split(" ", 3)
            if len(parts) == 4:
                table[(parts[1], parts[2])] = (parts[0], parts[3])
    return table


def xml_escape(text):
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")


def write_gen_res(fields, ids, real_names):
    """public.xml for every R entry, the ids declared up front, and a placeholder for each entry with no resource."""
    shutil.rmtree(gen_res, ignore_errors=True)
    os.makedirs(os.path.join(gen_res, "values"))
    public, placeholders, values = [], [], []
    for (kind, field), value in sorted(fields.items(), key=lambda e: e[1]):
        name = real_names.get((kind, field))
        if name is None and kind != "id":
            name = field
            placeholders.append((kind, field))
            if kind in ("color", "drawable"):
                values.append('<%s name="%s">#FFFF00FF</%s>' % (kind, name, kind))
            elif kind == "string":
                values.append('<string name="%s">(missing: %s)</string>' % (name, name))
            elif kind == "dimen":
                values.append('<dimen name="%s">0dp</dimen>' % name)
            elif kind == "style":
                values.append('<style name="%s"/>' % name)
            elif kind in ("layout", "anim"):
                os.makedirs(os.path.join(gen_res, kind), exist_ok=True)
                body = ('<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" '
                        'android:layout_width="match_parent" android:layout_height="match_parent"/>'
                        if kind == "layout" else
                        '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="0"/>')
                with open(os.path.join(gen_res, kind, name + ".xml"), "w") as f:
                    f.write(body + "\n")
            else:
                fail("no placeholder for %s/%s" % (kind, field))
        public.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name or field, value))
    all_ids = sorted(ids | {field for (kind, field) in fields if kind == "id"})
    with open(os.path.join(gen_res, "values", "aapt1_ids.xml"), "w") as f:
        f.write("<resources>\n%s\n</resources>\n" % "\n".join('<item type="id" name="%s"/>' % i for i in all_ids))
    with open(os.path.join(gen_res, "values", "placeholders.xml"), "w") as f:
        f.write("<resources>\n%s\n</resources>\n" % "\n".join(values))
    with open(os.path.join(gen_res, "values", "public.xml"), "w") as f:
        f.write("<resources>\n%s\n</resources>\n" % "\n".join(public))
    return placeholders


def used_names():
    """(type, name) of every R.type.name the sources use and every @type/name the app's resources and manifest use."""
    used = {}
    for root in sources:
        for folder, _, files in os.walk(root):
            for name in files:
                if name.endswith((".java", ".kt")) and not (name == "R.java" and folder.endswith("qbxj")):
                    with open(os.path.join(folder, name), encoding="utf-8", errors="replace") as f:
                        for kind, field in re.findall(r"\bR\.(\w+)\.(\w+)", f.read()):
                            used.setdefault((kind, field), os.path.join(folder, name))
    xml_files = [manifest]
    for folder, _, files in os.walk(app_res):
        xml_files += [os.path.join(folder, n) for n in files if n.endswith(".xml")]
    for path in xml_files:
        if os.path.isfile(path):
            with open(path, encoding="utf-8", errors="replace") as f:
                for kind, field in re.findall(r"@(?:\+)?(\w+)/([\w.]+)", f.read()):
                    used.setdefault((kind, field.replace(".", "_")), path)
    return used


def write_library_r(libs, merged):
    out_root = os.path.join(target, "generated-sources", "aapt")
    shutil.rmtree(out_root, ignore_errors=True)
    for lib in libs:
        r_txt, lib_manifest = os.path.join(lib, "R.txt"), os.path.join(lib, "AndroidManifest.xml")
        if not (os.path.isfile(r_txt) and os.path.isfile(lib_manifest)):
            continue
        with open(lib_manifest, encoding="utf-8") as f:
            package = re.search(r'package="([\w.]+)"', f.read()).group(1)
        if package == APP_PACKAGE:
            continue
        classes = {}
        for (kind, name), _ in sorted(read_r_txt(r_txt).items()):
            if (kind, name) not in merged:
                continue
            java_type, value = merged[(kind, name)]
            classes.setdefault(kind, []).append("    public static %s %s = %s;" % (java_type, name, value))
        folder = os.path.join(out_root, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        body = "".join("  public static final class %s {\n%s\n  }\n" % (k, "\n".join(v)) for k, v in sorted(classes.items()))
        with open(os.path.join(folder, "R.java"), "w") as f:
            f.write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))


def main():
    if not os.path.isfile(r_java):
        fail("missing " + r_java)
    fields = read_r_java()
    libs = unpack(os.path.join(target, "aar"), os.path.join(target, "classes"))
    unpack(os.path.join(target, "aar-test"), os.path.join(target, "test-classes"))
    os.makedirs(android, exist_ok=True)
    os.makedirs(os.path.join(target, "tmp", "data", "user"), exist_ok=True)  # java.io.tmpdir of the tests: like a device data dir (/data/user/0/...), which PictureSelector requires of compressed paths

    # Pass 1, without public.xml: the real names of the resources (a style field A_B names the style A.B).
    shutil.rmtree(gen_res, ignore_errors=True)
    os.makedirs(os.path.join(gen_res, "values"))
    dirs = res_dirs(libs)
    ids = new_ids(dirs)
    with open(os.path.join(gen_res, "values", "aapt1_ids.xml"), "w") as f:
        f.write("<resources>\n%s\n</resources>\n" % "\n".join('<item type="id" name="%s"/>' % i for i in sorted(
            ids | {field for (kind, field) in fields if kind == "id"})))
    pass1 = os.path.join(android, "pass1")
    run_aapt(dirs, pass1)
    real_names = {}
    dump = subprocess.run(["aapt", "dump", "resources", os.path.join(pass1, "resources.ap_")],
                          capture_output=True, text=True).stdout
    for kind, name in re.findall(r"spec resource 0x[0-9a-f]+ [\w.]+:(\w+)/([\w.]+)", dump):
        real_names[(kind, name.replace(".", "_"))] = name

    # Pass 2, with every id pinned.
    placeholders = write_gen_res(fields, ids, real_names)
    with open(os.path.join(android, "placeholders.txt"), "w") as f:
        f.write("\n".join("%s/%s" % p for p in placeholders) + "\n")
    used = used_names()
    bad = sorted("%s/%s (used in %s)" % (k, n, os.path.relpath(used[(k, n)], base))
                 for (k, n) in placeholders if (k, n) in used)
    if bad:
        fail("these resources are used but only placeholders; write them in src/main/res:\n  " + "\n  ".join(bad))
    run_aapt(dirs, android)
    merged = read_r_txt(os.path.join(android, "R.txt"))
    differ = ["%s/%s: R.java 0x%08x, aapt %s" % (k, n, v, merged.get((k, n), ("", "none"))[1])
              for (k, n), v in sorted(fields.items())
              if merged.get((k, n), ("", ""))[1] != "0x%08x" % v]
    if differ:
        fail("ids differ from R.java:\n  " + "\n  ".join(differ[:50]))
    write_library_r(libs, merged)

    shutil.copy(manifest, os.path.join(android, "AndroidManifest.xml"))
    config_dir = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(android, "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(android, "resources.ap_"))
        f.write("android_merged_assets=%s\n" % (assets if os.path.isdir(assets) else os.path.join(android, "assets")))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)
    print("android_res: %d R.java ids pinned, %d placeholders, %d libraries" % (len(fields), len(placeholders), len(libs)))


if __name__ == "__main__":
    main()
