# Rewrites an unpacked AAR's res dir for Debian's aapt (framework API 29), which predates <id> and
# <macro>: ids become <item type="id">, each @macro/name takes the macro's value, macros go, and
# folders for API 30 and above are dropped; an attr named twice in a styleable and forward
# @id references in layouts, formats given to android attrs and percent dimens are mended.
import glob, os, re, shutil, sys
res = sys.argv[1]
for d in glob.glob(os.path.join(res, '*')):
    v = re.search(r'-v(\d+)$', d)
    if v and int(v.group(1)) >= 30:
        shutil.rmtree(d)
def dedupe(m):
    # aapt refuses an attr named twice in one styleable; the first one stays.
    seen = set()
    def one(a):
        if a.group(1) in seen:
            return ''
        seen.add(a.group(1))
        return a.group(0)
    return re.sub(r'\s*<attr name="([^"]+)"(?:[^>]*/>|.*?</attr>)', one, m.group(0), flags=re.S)
files = glob.glob(os.path.join(res, '*', '*.xml'))
macros = {}
for path in files:
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()))
for path in files:
    s = open(path, encoding='utf-8').read()
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    for _ in range(3):
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
    t = re.sub(r'<id name="([^"]*)"[^>]*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, t, flags=re.S)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"/>', r'<attr name="\1"/>', t)
    t = re.sub(r'\s*<attr name="android:lStar"/>', '', t)  # API 31, unknown to framework 29
    t = re.sub(r'(<dimen name="[^"]+">)\d+%(</dimen>)', r'\g<1>16dp\2', t)  # no fraction dimens
    if '/layout' in path:
        t = t.replace('"@id/', '"@+id/')
    if t != s:
        open(path, 'w', encoding='utf-8').write(t)
