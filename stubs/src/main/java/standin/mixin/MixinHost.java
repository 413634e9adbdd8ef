// Part of the stand-in host: the loader's Mixin step. A minimal mixin service of the stand-in's own (classes and
// class bytes come from the launcher's class loader), the mod's mixin configs (named in the mods.toml files or a
// jar manifest's MixinConfigs), and a class-file transformer, installed through MixinAgent, that passes the host's
// and the mod's classes through Mixin's transformer as they load.
package standin.mixin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IMixinService;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.mojang.LoggerAdapterLog4j2;
import org.spongepowered.asm.util.ReEntranceLock;

public final class MixinHost implements IMixinService, IClassProvider, IClassBytecodeProvider, IClassTracker {
    /** Packages of the host and the mod; their classes pass through the transformer. */
    private static final String[] TRANSFORMED = {"net/minecraft/", "net/minecraftforge/", "net/neoforged/", "com/mojang/", "vazkii/", "net/pelvalin/"};

    private static ClassLoader loader;
    private static Instrumentation instrumentation;
    private static IMixinTransformerFactory factory;
    private static IMixinTransformer transformer;
    private static final List<String> configs = new ArrayList<>();
    private static final Set<String> mixinPackages = new LinkedHashSet<>();
    /** Problems met while applying mixins (also printed as [error] lines). */
    public static final List<String> errors = new ArrayList<>();

    private final ReEntranceLock lock = new ReEntranceLock(1);

    /** Sets up Mixin for the classes of cl, with the configs the loader's mod files name. Once per process. */
    public static synchronized void apply(ClassLoader cl, String modLoader) {
        if (loader != null) return;
        loader = cl;
        try {
            configs.addAll(configNames(cl, modLoader));
            if (configs.isEmpty()) return;
            instrumentation = instrumentation();
            System.setProperty("mixin.service", MixinHost.class.getName());
            MixinBootstrap.init();
            for (String c : configs) {
                Mixins.addConfiguration(c);
                String pkg = packageOf(c);
                if (pkg != null) mixinPackages.add(pkg.replace('.', '/') + "/");
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            if (factory == null) throw new IllegalStateException("Mixin offered no transformer factory");
            transformer = factory.createTransformer();
            instrumentation.addTransformer(new Transformer(), false);
        } catch (Throwable t) {
            error("mixins not applied: " + t);
            t.printStackTrace();
        }
    }

    /** The configs applied (empty when none is named or Mixin could not start). */
    public static List<String> configs() {
        return transformer == null ? List.of() : List.copyOf(configs);
    }

    private static void error(String message) {
        synchronized (errors) {
            errors.add(message);
        }
        System.err.println("[error] " + message);
    }

    // ---- the configs the mod names ----

    /** NeoForge: [[mixins]] config= in neoforge.mods.toml; Forge: mods.toml and the MixinConfigs manifest attribute. */
    static List<String> configNames(ClassLoader cl, String modLoader) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        String toml = "forge".equals(modLoader) ? "META-INF/mods.toml" : "META-INF/neoforge.mods.toml";
        for (Enumeration<URL> e = cl.getResources(toml); e.hasMoreElements(); ) {
            boolean inMixins = false;
            try (BufferedReader r = new BufferedReader(new InputStreamReader(e.nextElement().openStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) {
                    line = line.trim();
                    if (line.startsWith("[")) inMixins = line.equals("[[mixins]]");
                    else if (inMixins && line.startsWith("config")) {
                        int a = line.indexOf('"'), b = line.lastIndexOf('"');
                        if (a >= 0 && b > a) names.add(line.substring(a + 1, b));
                    }
                }
            }
        }
        if ("forge".equals(modLoader)) {
            for (Enumeration<URL> e = cl.getResources("META-INF/MANIFEST.MF"); e.hasMoreElements(); ) {
                try (InputStream in = e.nextElement().openStream()) {
                    String v = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                    if (v != null) for (String n : v.split(",")) if (!n.isBlank()) names.add(n.trim());
                }
            }
        }
        return new ArrayList<>(names);
    }

    private static String packageOf(String config) {
        try (InputStream in = loader.getResourceAsStream(config)) {
            if (in == null) return null;
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"package\"\\s*:\\s*\"([^\"]+)\"").matcher(json);
            return m.find() ? m.group(1) : null;
        } catch (IOException e) {
            return null;
        }
    }

    // ---- the agent ----

    /** The agent's Instrumentation: from -javaagent, or by attaching the agent to this JVM through a helper process. */
    private static Instrumentation instrumentation() throws Exception {
        Instrumentation inst = loaded();
        if (inst != null) return inst;
        Path jar = Files.createTempFile("standin-agent", ".jar");
        jar.toFile().deleteOnExit();
        Manifest mf = new Manifest();
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        mf.getMainAttributes().putValue("Agent-Class", MixinAgent.class.getName());
        mf.getMainAttributes().putValue("Premain-Class", MixinAgent.class.getName());
        String entry = MixinAgent.class.getName().replace('.', '/') + ".class";
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar), mf);
             InputStream in = MixinAgent.class.getClassLoader().getResourceAsStream(entry)) {
            out.putNextEntry(new JarEntry(entry));
            out.write(in.readAllBytes());
            out.closeEntry();
        }
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Process p = new ProcessBuilder(java, "-cp", jar.toString(), MixinAgent.class.getName(),
                Long.toString(ProcessHandle.current().pid()), jar.toString()).redirectErrorStream(true).start();
        ByteArrayOutputStream said = new ByteArrayOutputStream();
        p.getInputStream().transferTo(said);
        int rc = p.waitFor();
        inst = loaded();
        if (inst == null) throw new IllegalStateException("agent not attached (exit " + rc + "): " + said.toString(StandardCharsets.UTF_8).trim());
        return inst;
    }

    private static Instrumentation loaded() {
        try {
            Class<?> agent = Class.forName(MixinAgent.class.getName(), true, ClassLoader.getSystemClassLoader());
            return (Instrumentation) agent.getField("instrumentation").get(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    /** Hands each host and mod class of the launcher's loader to Mixin as it is defined. */
    private static final class Transformer implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader from, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
            if (from != loader || name == null || redefined != null || !transformed(name)) return null;
            try {
                String dotted = name.replace('/', '.');
                byte[] out = hostPolls(transformer.transformClassBytes(dotted, dotted, bytes));
                return out == bytes ? null : out;
            } catch (Throwable t) {
                error("mixin into " + name.replace('/', '.') + ": " + t);
                return null;
            }
        }

        /** The mod's GLFW mouse-button polls are answered by the host's key state: there is no window nor GLFW library to ask. */
        private static byte[] hostPolls(byte[] bytes) {
            if (!new String(bytes, StandardCharsets.ISO_8859_1).contains("glfwGetMouseButton")) return bytes;
            ClassReader reader = new ClassReader(bytes);
            ClassWriter writer = new ClassWriter(reader, 0);
            reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
                @Override
                public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
                    return new MethodVisitor(Opcodes.ASM9, super.visitMethod(access, name, desc, signature, exceptions)) {
                        @Override
                        public void visitMethodInsn(int opcode, String owner, String name, String desc, boolean itf) {
                            boolean poll = owner.equals("org/lwjgl/glfw/GLFW") && name.equals("glfwGetMouseButton");
                            super.visitMethodInsn(opcode, poll ? "com/mojang/blaze3d/platform/InputConstants" : owner, name, desc, itf);
                        }
                    };
                }
            }, 0);
            return writer.toByteArray();
        }

        private static boolean transformed(String name) {
            // mixin classes are read by Mixin as bytes; when loaded themselves (accessor interfaces) they stay as they are
            for (String p : mixinPackages) if (name.startsWith(p)) return false;
            if (name.startsWith("net/neoforged/bus/")) return false; // the served event bus library
            for (String p : TRANSFORMED) if (name.startsWith(p)) return true;
            return false;
        }
    }

    // ---- IMixinService ----

    @Override
    public String getName() {
        return "stand-in host";
    }

    @Override
    public boolean isValid() {
        return loader != null;
    }

    @Override
    public void prepare() {
    }

    @Override
    public MixinEnvironment.Phase getInitialPhase() {
        return MixinEnvironment.Phase.PREINIT;
    }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory f) factory = f;
    }

    @Override
    public void init() {
    }

    @Override
    public void beginPhase() {
    }

    @Override
    public void checkEnv(Object bootSource) {
    }

    @Override
    public ReEntranceLock getReEntranceLock() {
        return lock;
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return this;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual("stand-in host");
    }

    @Override
    public Collection<IContainerHandle> getMixinContainers() {
        return List.of();
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return loader.getResourceAsStream(name);
    }

    /** One integrated game: client and server in one process, so client mixins apply too. */
    @Override
    public String getSideName() {
        return "CLIENT";
    }

    @Override
    public MixinEnvironment.CompatibilityLevel getMinCompatibilityLevel() {
        return MixinEnvironment.CompatibilityLevel.JAVA_8;
    }

    @Override
    public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() {
        return MixinEnvironment.CompatibilityLevel.JAVA_17;
    }

    @Override
    public ILogger getLogger(String name) {
        return new LoggerAdapterLog4j2(name);
    }

    // ---- IClassProvider ----

    @Override
    public URL[] getClassPath() {
        // Gives Mixin an empty class path rather than the launcher's roots, so Mixin finds nothing
        // to scan through this provider.
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name, false, loader);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, loader);
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, MixinHost.class.getClassLoader());
    }

    // ---- IClassBytecodeProvider ----

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        // The runTransformers flag is ignored here: the class bytes are always read untransformed
        // from the launcher loader's resources, whatever the caller asks for.
        String path = name.replace('.', '/') + ".class";
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, readerFlags);
            return node;
        }
    }

    // ---- IClassTracker ----

    @Override
    public void registerInvalidClass(String name) {
    }

    @Override
    public boolean isClassLoaded(String name) {
        String dotted = name.replace('/', '.');
        for (Class<?> c : instrumentation.getInitiatedClasses(loader)) if (c.getName().equals(dotted)) return true;
        return false;
    }

    @Override
    public String getClassRestrictions(String name) {
        return "";
    }
}
