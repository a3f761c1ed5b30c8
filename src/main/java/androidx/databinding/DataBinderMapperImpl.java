package androidx.databinding;

/**
 * DataBindingUtil's static initializer does {@code new androidx.databinding.DataBinderMapperImpl()}: the app
 * registers its modules' mappers here, as generated code does (MergedDataBinderMapper skips a mapper class it
 * already holds, and also adds each mapper's collectDependencies()).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.renrifen.switcher.DataBinderMapperImpl());
        addMapper(new com.eldaren.fileexchange.DataBinderMapperImpl());
        addMapper(new com.landerex.lib.DataBinderMapperImpl());
        addMapper(new com.eldaren.privacyagreement.DataBinderMapperImpl());
    }
}
