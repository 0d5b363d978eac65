// Run by gmavenplus at initialize. Maven puts no AAR on a class path, so each resolved AAR
// (test ones too) is unpacked under target/aars, and its artifact points at its classes.jar.
// Then aapt makes R and the resource table from src/main/res and the app's AARs' res/.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def unzip(File zip, File dest) {
    new ZipFile(zip).withCloseable { z ->
        z.entries().findAll { !it.directory }.each { e ->
            def f = new File(dest, e.name)
            f.parentFile.mkdirs()
            f.withOutputStream { it << z.getInputStream(e) }
        }
    }
}

def target = new File(project.build.directory)
def resDirs = []
def packages = []
project.artifacts.findAll { it.file?.name?.endsWith('.aar') }.each { a ->
    def dir = new File(target, "aars/${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) unzip(a.file, dir)
    // A jar in the AAR's libs/ is unpacked beside its classes, so the one artifact carries both.
    def classes = new File(dir, 'classes')
    if (!classes.exists()) {
        classes.mkdirs()
        ([new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles() ?: []).toList())
                .findAll { it.name.endsWith('.jar') && it.exists() }.each { unzip(it, classes) }
    }
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    handler.language = 'java'
    a.artifactHandler = handler
    a.file = classes
    if (a.scope in ['compile', 'runtime', 'provided']) {
        def res = new File(dir, 'res')
        if (res.exists() && res.list().length > 0) resDirs << res
        packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    }
}

def rDir = new File(target, 'generated-sources/r')
rDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', "${project.basedir}/src/main/AndroidManifest.xml",
           '-S', "${project.basedir}/src/main/res"]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-I', project.properties['framework.res'], '-J', rDir.path,
        '-F', new File(target, 'resources.ap_').path, '--extra-packages', packages.unique().join(':')]
def proc = cmd.collect { it.toString() }.execute()
def out = new StringBuffer()
proc.consumeProcessErrorStream(out)
proc.inputStream.text
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + out)
