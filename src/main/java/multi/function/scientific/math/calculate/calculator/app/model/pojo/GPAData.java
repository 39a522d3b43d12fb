/*
 * Plain record that greenDAO fills and persists; the fields are public so GPADataDao.readEntity
 * assigns them directly, and id stays null until an insert sets it.
 */
package multi.function.scientific.math.calculate.calculator.app.model.pojo;

/**
 * A GPA record, kept through greenDAO in table GPADATA.
 */
public class GPAData {
    public Long id;
    public String name;
    public double score;
    public double gre;
    public String desc;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public double getScore() {
        return score;
    }

    public double getGre() {
        return gre;
    }

    public String getDesc() {
        return desc;
    }
}
