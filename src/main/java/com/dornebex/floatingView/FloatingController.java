package com.dornebex.floatingView;

/**
 * 悬浮窗控制器，ResendResponder 中只作为类型保存
 */
public class FloatingController {
}
