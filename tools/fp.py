#!/usr/bin/env python3
"""Compile fixpoint: which files of src/main/java + stubs + pending/src/main/java compile together.
usage: python3 tools/fp.py REPO_ROOT [--move | --once [PATH-PART ...]]
Runs `mvn -B -q initialize` first, so that REPO_ROOT/target/generated-sources/r matches the tree,
and keeps REPO_ROOT/target/aar-classes (a copy of target/classes made right after a clean
initialize, holding only the unpacked AAR classes; made when absent).
Prints the pending files that now compile, and src files that fail. With --move, git-mv's the
compiling pending files into src/main/java and the failing src/main/java files into pending/.
With --once, compiles everything once (kotlinc, repeated without the Kotlin files that fail, then javac
against the Kotlin classes that compiled) and prints the error count of each file whose path holds one
of the PATH-PARTs.
Logs in REPO_ROOT/target/fp/."""
import os,re,subprocess,sys,time,shutil
root=os.path.abspath(sys.argv[1]); move='--move' in sys.argv
W=root+'/target/fp'; os.makedirs(W,exist_ok=True)
SRC=root+'/src/main/java'; PEND=root+'/pending/src/main/java'; STUBS=root+'/stubs'
RSRC=root+'/target/generated-sources/r'
AARC=root+'/target/aar-classes'
fresh=not os.path.isdir(AARC)
if fresh: shutil.rmtree(root+'/target/classes',ignore_errors=True)
# R and the AAR classes must match the tree: with a stale R, --move would send good src files to pending.
subprocess.run(['mvn','-B','-q','initialize'],cwd=root,check=True)
if fresh: shutil.copytree(root+'/target/classes',AARC)
CPF=root+'/target/cp.txt'
if not os.path.exists(CPF) or os.path.getmtime(CPF)<os.path.getmtime(root+'/pom.xml'):
    subprocess.run(['mvn','-B','-q','dependency:build-classpath','-Dmdep.outputFile='+CPF+'','-Dmdep.includeScope=compile'],cwd=root,check=True)
cp=[p for p in open(CPF).read().strip().split(':') if p.endswith('.jar')]+[AARC]
KCPF=root+'/target/kcp.txt'
if not os.path.exists(KCPF):
    os.makedirs(W+'/kc',exist_ok=True)
    open(W+'/kc/pom.xml','w').write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>kc</artifactId><version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>2.1.0</version></dependency></dependencies></project>')
    subprocess.run(['mvn','-B','-q','dependency:build-classpath','-Dmdep.outputFile='+KCPF],cwd=W+'/kc',check=True)
kcp=open(KCPF).read().strip()
rfiles=[os.path.join(dp,f) for dp,dn,fn in os.walk(RSRC) for f in fn if f.endswith('.java')]
def allfiles(d):
    return [os.path.join(dp,f) for dp,dn,fn in os.walk(d) for f in fn if f.endswith(('.java','.kt'))]
files=set(allfiles(SRC))|set(allfiles(PEND))|set(allfiles(STUBS))
def nested(f):
    # A$B.java repeats a nested class only where A's own file declares B inside it.
    outer,inner=os.path.basename(f)[:-5].split('$',1)
    pkg=os.path.dirname(os.path.relpath(f,SRC if f.startswith(SRC+'/') else PEND))
    for t in (SRC,PEND):
        o=os.path.join(t,pkg,outer+'.java')
        if os.path.exists(o) and re.search(r'\b(class|interface|enum)\s+'+re.escape(inner)+r'\b',open(o,errors='replace').read()):
            return True
    return False
skip=set(f for f in files if re.search(r'\.\d+\.java$',os.path.basename(f)) or ('$' in os.path.basename(f) and nested(f)))
files-=skip
removed=set()
mode='ATTR'; it=0
def kotlinc(argfile,out,sources):
    # argfile: kotlinc's arguments; returns the command that runs it
    open(argfile,'w').write('\n'.join(['-d',out,'-language-version','1.9','-api-version','1.9','-jvm-target','17','-nowarn','-Xsuppress-version-warnings','-Xnullability-annotations=@android.annotation:warn','-no-stdlib','-no-reflect','-cp',':'.join(cp)]+sources))
    return ['java','-Xmx6g','-Xss16m','-cp',kcp,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','@'+argfile]
def javac(out,kout=W+'/kout'):
    return ['javac','-J-Xmx6g','-J-Xss16m','-nowarn','-proc:none','-encoding','UTF-8','--release','17','-Xmaxerrs','1000000','-d',out,'-cp',':'.join(cp+[kout])]
if '--once' in sys.argv:
    parts=sys.argv[sys.argv.index('--once')+1:]
    kts=sorted(f for f in files if f.endswith('.kt')); javas=sorted(f for f in files if f.endswith('.java'))
    klog=''
    for i in range(8):
        shutil.rmtree(W+'/kout1',ignore_errors=True)
        r=subprocess.run(kotlinc(W+'/kargs1',W+'/kout1',kts+javas+rfiles),capture_output=True,text=True,cwd='/')
        out=r.stdout+r.stderr; klog+=out if i==0 else ''
        kbad=set(f for f in kts if '/'+f.lstrip('/') in set('/'+g.lstrip('/') for g in re.findall(r'^(/?\S+?\.kt):\d+:\d+: error',out,re.M)))
        if not r.returncode or not kbad: break
        kts=[f for f in kts if f not in kbad]
    open(W+'/once-k.log','w').write(klog)
    # one after the other: several parts compile at once on one machine
    open(W+'/jargs1','w').write('\n'.join(javas+rfiles))
    os.makedirs(W+'/jout1',exist_ok=True)
    subprocess.run(javac(W+'/jout1',W+'/kout1')+['-XDshould-stop.ifError=ATTR','@'+W+'/jargs1'],stdout=open(W+'/once-j.log','w'),stderr=subprocess.STDOUT,cwd='/')
    import collections
    n=collections.Counter(re.findall(r'^/?(\S+?\.(?:java|kt)):\d+(?::\d+)?: error',open(W+'/once-j.log').read()+open(W+'/once-k.log').read(),re.M))
    for f,c in sorted(n.items(),key=lambda x:-x[1]):
        if not parts or any(p in f for p in parts): print(c,f)
    print('total errors',sum(n.values()),'in',len(n),'files (logs: target/fp/once-j.log, once-k.log)')
    sys.exit(0)
while True:
    it+=1
    kts=sorted(f for f in files if f.endswith('.kt')); javas=sorted(f for f in files if f.endswith('.java'))
    shutil.rmtree(W+'/kout',ignore_errors=True)
    t=time.time()
    r=subprocess.run(kotlinc(W+'/kargs',W+'/kout',kts+javas+rfiles),capture_output=True,text=True,cwd='/')
    out=r.stdout+r.stderr; open(f'{W}/k{it}.log','w').write(out)
    kbad=set('/'+f.lstrip('/') for f in re.findall(r'^(/?\S+?\.kt):\d+:\d+: error',out,re.M))
    if r.returncode and not kbad:
        kbad=set('/'+f.lstrip('/') for f in re.findall(r'(/?'+re.escape(root.lstrip('/'))+r'/\S+?\.(?:kt|java))',out))&files
        if not kbad:
            # kotlinc names a Java class whose supertype is unresolved without a file: drop the
            # Kotlin files that use that class.
            names=[n.rsplit('.',1)[-1] for n in re.findall(r'class ([\w.$]+), unresolved supertypes',out)]
            pat=re.compile(r'\b(?:'+'|'.join(map(re.escape,names))+r')\b') if names else None
            kbad=set(f for f in kts if pat and pat.search(open(f,errors='replace').read()))
        if not kbad: print(out[-3000:]); sys.exit(1)
    print(f'it{it} kotlin {len(kts)} files, {len(kbad)} bad, {time.time()-t:.0f}s',flush=True)
    if kbad: files-=kbad; removed|=kbad; continue
    shutil.rmtree(W+'/jout',ignore_errors=True); os.makedirs(W+'/jout')
    open(W+'/jargs','w').write('\n'.join(javas+rfiles))
    args=javac(W+'/jout')
    if mode=='ATTR': args+=['-XDshould-stop.ifError=ATTR']
    t=time.time()
    r=subprocess.run(args+['@'+W+'/jargs'],capture_output=True,text=True,cwd='/')
    out=r.stdout+r.stderr; open(f'{W}/j{it}.log','w').write(out)
    jbad=set(re.findall(r'^(/\S+?\.java):\d+: error',out,re.M))
    print(f'it{it} javac[{mode}] {len(javas)} files, {len(jbad)} bad, {time.time()-t:.0f}s',flush=True)
    if r.returncode and not jbad: print(out[-3000:]); sys.exit(1)
    if jbad: files-=jbad; removed|=jbad; continue
    if mode=='ATTR': mode='FULL'; continue
    break
newin=sorted(f for f in files if f.startswith(PEND+'/'))
srcbad=sorted(f for f in removed if f.startswith(SRC+'/') or f.startswith(STUBS+'/'))
open(W+'/compiling-pending.txt','w').write('\n'.join(newin)+'\n')
open(W+'/failing-src.txt','w').write('\n'.join(srcbad)+'\n')
print(f'pending files that compile: {len(newin)}; src/stubs files that fail: {len(srcbad)} (lists in {W})')
for f in srcbad[:50]: print('  FAILS', f[len(root)+1:])
if move:
    def mv(src,dst):
        os.makedirs(os.path.dirname(dst),exist_ok=True)
        subprocess.run(['git','mv','--',src,dst],cwd=root,check=True)
    for f in newin: mv(f,SRC+f[len(PEND):])
    for f in srcbad:
        if f.startswith(SRC+'/'): mv(f,PEND+f[len(SRC):])
    for d in (SRC,PEND): subprocess.run(['find',d,'-type','d','-empty','-delete'])
    print('moved')
