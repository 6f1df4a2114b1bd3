/*
 * ASM class adapter that wraps every method visitor so it can rewrite bytecode as classes pass
 * through. In MIDlet classes, calls to Class.getResourceAsStream are redirected to a static
 * MIDletBridge method. When the static enhanceCatchBlock switch is on, each typed catch handler
 * gets a prologue that passes the caught exception through Injected.handleCatchThrowable.
 */
package org.pelbelix.android.asm;

import java.util.HashMap;

import org.microemu.Injected;
import org.objectweb.asm.ClassAdapter;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodAdapter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class AndroidClassVisitor extends ClassAdapter {

    boolean isMidlet;
    
    public static String codeName( Class<Injected> type )
    {
    	// Converts a dotted class name to the slash form that bytecode uses; for example,
    	// org.microemu.Injected becomes org/microemu/Injected.
    	return type.getName().replace('.', '/' );
    }
    private static final String INJECTED_CLASS = codeName(Injected.class);
    
    private static boolean enhanceCatchBlock = false; 

    public AndroidClassVisitor(ClassVisitor cv, boolean isMidlet ) {
        super(cv);
        this.isMidlet = isMidlet;
    }

    private static class CatchInformation {
        String type;
        Label label;
        public CatchInformation( String t ) {
            type = t;
            label = new Label();
        }
    }

    /**
     * Maps each original handler label to its replacement label and type. It is created lazily and
     * shared by every method this adapter visits.
     */
    private HashMap<Label,CatchInformation> catchInfo;

    public class AndroidMethodVisitor extends MethodAdapter {

        public AndroidMethodVisitor(MethodVisitor mv) {
            super(mv);
        }

        @Override
        public void visitMethodInsn(int opcode, String owner, String name, String desc) {
            if ( isMidlet && opcode == Opcodes.INVOKEVIRTUAL && name.equals("getResourceAsStream") &&
                            owner.equals("java/lang/Class") ) {
                // The stack already holds the Class receiver and then the name, so a static
                // (Class, String) call consumes the same operands and leaves the InputStream in
                // the same place.
                mv.visitMethodInsn(Opcodes.INVOKESTATIC, "org/microemu/MIDletBridge", name, "(Ljava/lang/Class;Ljava/lang/String;)Ljava/io/InputStream;"); 
            }
            else {
                mv.visitMethodInsn(opcode, owner, name, desc);
            }

        }

        @Override
        public void visitTryCatchBlock(Label start, Label end, Label handler, String type) {
            // Untyped handlers, such as finally blocks, pass through unchanged. Try ranges that
            // share a handler reuse one entry, so that handler gets only one prologue.
            if ( enhanceCatchBlock && type != null ) {
                if ( catchInfo == null )
                    catchInfo = new HashMap<Label,CatchInformation>(); 
                CatchInformation ci = catchInfo.get(handler);
                if ( ci == null ) {
                    ci = new CatchInformation(type);
                    catchInfo.put(handler,ci);
                }
                mv.visitTryCatchBlock(start, end, ci.label, type);
            }
            else {
                mv.visitTryCatchBlock(start, end, handler, type);
            }
        }

        @Override
        public void visitLabel(Label label) {
            if ( enhanceCatchBlock && catchInfo != null ) {
                CatchInformation ci = catchInfo.get(label);
                if ( ci != null ) {
                    // The prologue is emitted before the original label, so the handler is entered
                    // through it. The caught exception is passed to handleCatchThrowable, and the
                    // result is cast back to the catch type.
                    mv.visitLabel(ci.label);
                    mv.visitMethodInsn(Opcodes.INVOKESTATIC, INJECTED_CLASS, "handleCatchThrowable","(Ljava/lang/Throwable;)Ljava/lang/Throwable;");
                    mv.visitTypeInsn(Opcodes.CHECKCAST,ci.type);
                }   
            }
            mv.visitLabel(label);
        }
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
        MethodVisitor mine = super.visitMethod(access, name, desc, signature, exceptions);
        return new AndroidMethodVisitor(mine);

    }

}
