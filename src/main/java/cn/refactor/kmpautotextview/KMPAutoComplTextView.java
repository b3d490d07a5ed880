package cn.refactor.kmpautotextview;

public class KMPAutoComplTextView {
}
