// Part of the stand-in host: the Java agent that hands the launcher an Instrumentation, so the host's and the
// mod's classes pass through the Mixin transformer as they load. Started with -javaagent (premain) or attached
// to the running JVM at start by a short helper process (main) when the JVM was started without it.
package standin.mixin;

import java.lang.instrument.Instrumentation;

public final class MixinAgent {
    /** Set once the agent runs; read through the system class loader, which loads agents. */
    public static volatile Instrumentation instrumentation;

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation inst) {
        instrumentation = inst;
    }

    public static void agentmain(String args, Instrumentation inst) {
        instrumentation = inst;
    }

    /** The helper process: attaches to the JVM with pid args[0] and loads the agent jar args[1] into it. */
    public static void main(String[] args) throws Exception {
        Class<?> vm = Class.forName("com.sun.tools.attach.VirtualMachine");
        Object machine = vm.getMethod("attach", String.class).invoke(null, args[0]);
        try {
            vm.getMethod("loadAgent", String.class).invoke(machine, args[1]);
        } finally {
            vm.getMethod("detach").invoke(machine);
        }
    }
}
