package app.presenter.base;

//  这里是定义需要用到的生命周期的抽象方法
public interface Lifecycle<T> {

    //  初始化操作
    void start();

}
