package app.presenter.base;

//  view层的标记接口
public interface ViewContract<T> {


}
