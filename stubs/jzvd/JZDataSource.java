// Stands in for the forked JiaoZi player's data source; joins the served cn.jzvd.JZDataSource.
package jzvd;

public class JZDataSource extends cn.jzvd.JZDataSource {

    public JZDataSource(String url, String title) {
        super(url, title);
    }
}
