// Stand-in for the app's mapper that the data-binding compiler generates in androidx.databinding
// (no source of it is in the project): it merges the app module's mapper and the live-show module's.
package androidx.databinding;

/** The app's mapper: com.zenvitec's, and through it the library modules' mappers. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zenvitec.DataBinderMapperImpl());
        addMapper(new com.baijiayun.liveshow.ui.DataBinderMapperImpl());
    }
}
