/*
 * Types a callable taking seven typed arguments and returning BlockResult, usable with call syntax
 * through invoke.
 */
package unnamed

/**
 * 7个入参的函数
 */
interface SevenArgFunction<P1, P2, P3, P4, P5, P6, P7, BlockResult> : Function<BlockResult> {

    operator fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4, arg5: P5, arg6: P6, arg7: P7): BlockResult
}
